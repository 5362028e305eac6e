/*
 * Wraps the item_today_detail layout, a ConstraintLayout root whose iv_post child is a
 * GestureImageView. bind looks that child up under the root and builds the object only when it
 * exists. inflate is the usual entry and feeds the freshly inflated root to bind.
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

import com.alexvasilkov.gestures.views.GestureImageView;
import com.zennolix.doy.R;

public final class ItemTodayDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GestureImageView ivPost;

  private ItemTodayDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull GestureImageView ivPost) {
    this.rootView = rootView;
    this.ivPost = ivPost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the returned root has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_today_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_post;
      // A null result means iv_post is absent and leads to the exception below. Because the result
      // is typed as GestureImageView, a view of an unrelated class under this id fails with
      // ClassCastException.
      GestureImageView ivPost = ViewBindings.findChildViewById(rootView, id);
      if (ivPost == null) {
        break missingId;
      }

      return new ItemTodayDetailBinding((ConstraintLayout) rootView, ivPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
