/*
 * Wraps the item_post_order_change layout: a ConstraintLayout root with two image views, one text
 * view and one untyped View, all as final fields. inflate builds the tree and delegates to bind.
 * bind resolves the four children in order and returns an instance only when all are found;
 * otherwise it throws with the resource name of the first missing id.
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

public final class ItemPostOrderChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivChat;

  @NonNull
  public final AppCompatImageView ivPost;

  @NonNull
  public final AppCompatTextView tvPageNo;

  /**
   * Typed as View rather than a subclass, so whatever widget carries id v_blue in the layout binds
   * without a cast failure.
   */
  @NonNull
  public final View vBlue;

  private ItemPostOrderChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivChat, @NonNull AppCompatImageView ivPost,
      @NonNull AppCompatTextView tvPageNo, @NonNull View vBlue) {
    this.rootView = rootView;
    this.ivChat = ivChat;
    this.ivPost = ivPost;
    this.tvPageNo = tvPageNo;
    this.vBlue = vBlue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostOrderChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no layout params until the view is
    // attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostOrderChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so addView can be called explicitly. That requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_post_order_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostOrderChangeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ids are in snake_case while fields are camelCase, for example tv_page_no binds to tvPageNo.
    // The error message uses the resource name, not the field name.
    missingId: {
      id = R.id.iv_chat;
      AppCompatImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_post;
      AppCompatImageView ivPost = ViewBindings.findChildViewById(rootView, id);
      if (ivPost == null) {
        break missingId;
      }

      id = R.id.tv_page_no;
      AppCompatTextView tvPageNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNo == null) {
        break missingId;
      }

      id = R.id.v_blue;
      View vBlue = ViewBindings.findChildViewById(rootView, id);
      if (vBlue == null) {
        break missingId;
      }

      // All four lookups have succeeded by this point. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemPostOrderChangeBinding((ConstraintLayout) rootView, ivChat, ivPost, tvPageNo,
          vBlue);
    }
    // Example: if iv_chat and iv_post exist but tv_page_no does not, id is R.id.tv_page_no and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
