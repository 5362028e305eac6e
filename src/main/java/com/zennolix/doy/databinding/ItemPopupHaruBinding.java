/*
 * Wraps the item_popup_haru layout: a LinearLayout root and a single NImageView found by id
 * img_haru. inflate creates the tree and passes it to bind, which throws if that one child is
 * absent.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NImageView;

public final class ItemPopupHaruBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field name differs from its resource id img_haru, and errors report the resource name.
   */
  @NonNull
  public final NImageView imgHaru;

  private ItemPopupHaruBinding(@NonNull LinearLayout rootView, @NonNull NImageView imgHaru) {
    this.rootView = rootView;
    this.imgHaru = imgHaru;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupHaruBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupHaruBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since it is added to by hand below.
    View root = inflater.inflate(R.layout.item_popup_haru, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupHaruBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_haru;
      NImageView imgHaru = ViewBindings.findChildViewById(rootView, id);
      if (imgHaru == null) {
        break missingId;
      }

      // The root cast runs after the lookup, so a wrong root type throws ClassCastException rather
      // than the missing-view error.
      return new ItemPopupHaruBinding((LinearLayout) rootView, imgHaru);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
