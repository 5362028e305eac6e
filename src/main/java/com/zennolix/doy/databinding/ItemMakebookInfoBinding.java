/*
 * Binds the item_makebook_info layout, a LinearLayout root with a single image, exposing that
 * image as imgInfo. inflate creates the view tree and passes its root to bind. bind finds the
 * image by ID and throws when it is absent.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class ItemMakebookInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgInfo;

  /**
   * Private, so instances come only from bind, after imgInfo has been found.
   */
  private ItemMakebookInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgInfo) {
    this.rootView = rootView;
    this.imgInfo = imgInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMakebookInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMakebookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; a true attachToParent needs a non-null parent
    // for addView below.
    View root = inflater.inflate(R.layout.item_makebook_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakebookInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemMakebookInfoBinding((LinearLayout) rootView, imgInfo);
    }
    // Only reached when imgInfo is missing; its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
