/*
 * Binds the item_my_post layout, a ConstraintLayout root holding a post image and a date text, as
 * typed fields. inflate builds the view tree and passes its root to bind. bind looks up both
 * children by ID and creates the binding only when both are present; otherwise it throws, naming
 * the missing one.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class ItemMyPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPost;

  @NonNull
  public final AppCompatTextView tvDate;

  /**
   * Private, so a binding exists only after bind has found both views.
   */
  private ItemMyPostBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivPost,
      @NonNull AppCompatTextView tvDate) {
    this.rootView = rootView;
    this.ivPost = ivPost;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. With attachToParent set to true it must be
    // non-null, because addView is called on it below.
    View root = inflater.inflate(R.layout.item_my_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPostBinding bind(@NonNull View rootView) {
    int id;
    // ivPost is checked before tvDate; if both are missing, only ivPost is reported.
    missingId: {
      id = R.id.ivPost;
      AppCompatImageView ivPost = ViewBindings.findChildViewById(rootView, id);
      if (ivPost == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws
      // ClassCastException.
      return new ItemMyPostBinding((ConstraintLayout) rootView, ivPost, tvDate);
    }
    // Reached only after a failed lookup, with id still set to that view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
