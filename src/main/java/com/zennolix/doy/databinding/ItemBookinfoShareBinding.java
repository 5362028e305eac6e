/*
 * Wraps the item_bookinfo_share layout, a ConstraintLayout root with a single NImageView, in an
 * immutable holder. inflate builds the tree and calls bind, which returns a holder or throws when
 * the image is absent.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NImageView;

public final class ItemBookinfoShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NImageView imgBookInfoShare;

  private ItemBookinfoShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull NImageView imgBookInfoShare) {
    this.rootView = rootView;
    this.imgBookInfoShare = imgBookInfoShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookinfoShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookinfoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachToRoot, so the parent supplies LayoutParams and the
    // returned view is the layout root.
    View root = inflater.inflate(R.layout.item_bookinfo_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookinfoShareBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgBookInfoShare;
      NImageView imgBookInfoShare = ViewBindings.findChildViewById(rootView, id);
      if (imgBookInfoShare == null) {
        break missingId;
      }

      // The single lookup has succeeded here, so the holder is built with both fields non-null.
      return new ItemBookinfoShareBinding((ConstraintLayout) rootView, imgBookInfoShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
