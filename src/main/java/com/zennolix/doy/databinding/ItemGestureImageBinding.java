/*
 * Binds the item_gesture_image layout: a ConstraintLayout root with a GestureImageView held as
 * givPost and a text view held as tvPageNo. Inflation through either overload and binding of an
 * already inflated view both end in bind. bind looks up the two children in order and throws on
 * the first one it cannot find.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.zennolix.doy.R;

public final class ItemGestureImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GestureImageView givPost;

  @NonNull
  public final AppCompatTextView tvPageNo;

  private ItemGestureImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull GestureImageView givPost, @NonNull AppCompatTextView tvPageNo) {
    this.rootView = rootView;
    this.givPost = givPost;
    this.tvPageNo = tvPageNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGestureImageBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload is the null-parent, no-attach case, so the root keeps no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGestureImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gesture_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGestureImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If giv_post is present but tv_page_no is absent, the second break leaves id at
      // R.id.tv_page_no, and that name goes into the NullPointerException message.
      id = R.id.giv_post;
      GestureImageView givPost = ViewBindings.findChildViewById(rootView, id);
      if (givPost == null) {
        break missingId;
      }

      id = R.id.tv_page_no;
      AppCompatTextView tvPageNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNo == null) {
        break missingId;
      }

      return new ItemGestureImageBinding((ConstraintLayout) rootView, givPost, tvPageNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
