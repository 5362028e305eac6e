/*
 * Wraps the item_post_to_book layout: a ConstraintLayout root with an image button, an image view,
 * two nested ConstraintLayouts and two text views, all held in final fields. The inflate overloads
 * create the tree from the layout resource and pass it to bind. bind looks up the six children in
 * field order and either returns a fully populated instance or throws naming the first id that
 * could not be found. Callers use getRoot for the row itself and the public fields for its parts.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class ItemPostToBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatImageButton, so the view with id btnZoom must be one or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton btnZoom;

  @NonNull
  public final AppCompatImageView ivPost;

  @NonNull
  public final ConstraintLayout layoutAddMark;

  @NonNull
  public final ConstraintLayout layoutSelection;

  @NonNull
  public final AppCompatTextView tvAddedMark;

  @NonNull
  public final AppCompatTextView tvOrder;

  /**
   * Private, so instances exist only through bind, which passes each argument only after checking
   * it is non-null.
   */
  private ItemPostToBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnZoom, @NonNull AppCompatImageView ivPost,
      @NonNull ConstraintLayout layoutAddMark, @NonNull ConstraintLayout layoutSelection,
      @NonNull AppCompatTextView tvAddedMark, @NonNull AppCompatTextView tvOrder) {
    this.rootView = rootView;
    this.btnZoom = btnZoom;
    this.ivPost = ivPost;
    this.layoutAddMark = layoutAddMark;
    this.layoutSelection = layoutSelection;
    this.tvAddedMark = tvAddedMark;
    this.tvOrder = tvOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostToBookBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params, so the root's layout_ attributes take
    // effect only once it is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostToBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The explicit addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_post_to_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostToBookBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups mix resource naming styles, such as iv_post and tv_added_mark against btnZoom and
    // tvOrder. Each field is matched by its resource id, not by its field name.
    missingId: {
      id = R.id.btnZoom;
      AppCompatImageButton btnZoom = ViewBindings.findChildViewById(rootView, id);
      if (btnZoom == null) {
        break missingId;
      }

      id = R.id.iv_post;
      AppCompatImageView ivPost = ViewBindings.findChildViewById(rootView, id);
      if (ivPost == null) {
        break missingId;
      }

      id = R.id.layoutAddMark;
      ConstraintLayout layoutAddMark = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddMark == null) {
        break missingId;
      }

      id = R.id.layoutSelection;
      ConstraintLayout layoutSelection = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelection == null) {
        break missingId;
      }

      id = R.id.tv_added_mark;
      AppCompatTextView tvAddedMark = ViewBindings.findChildViewById(rootView, id);
      if (tvAddedMark == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      AppCompatTextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      // Reached only if all six lookups returned non-null. The root cast can still fail with
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemPostToBookBinding((ConstraintLayout) rootView, btnZoom, ivPost,
          layoutAddMark, layoutSelection, tvAddedMark, tvOrder);
    }
    // Example: with btnZoom, iv_post and layoutAddMark found but layoutSelection missing, id
    // equals R.id.layoutSelection, so the message names that entry even if tv_added_mark is also
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
