/*
 * Binds the item_my_post_selection layout: a ConstraintLayout root holding a zoom image button, a
 * checkmark image and a post image, all exposed as typed fields. Either inflate overload builds
 * the view tree and passes its root to bind. bind finds the three children in a fixed order and
 * creates the binding only when all are present. The first missing one stops the search and is
 * named in the exception.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class ItemMyPostSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnZoom is declared as AppCompatImageButton, so the view with this ID must be of that type for
   * the typed lookup to hold.
   */
  @NonNull
  public final AppCompatImageButton btnZoom;

  @NonNull
  public final AppCompatImageView ivCheckmark;

  @NonNull
  public final AppCompatImageView ivSelectPost;

  /**
   * Private, with arguments in field order. Only bind calls it, after all three lookups succeed.
   */
  private ItemMyPostSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnZoom, @NonNull AppCompatImageView ivCheckmark,
      @NonNull AppCompatImageView ivSelectPost) {
    this.rootView = rootView;
    this.btnZoom = btnZoom;
    this.ivCheckmark = ivCheckmark;
    this.ivSelectPost = ivSelectPost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPostSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPostSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters. The flag check below attaches it
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_post_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPostSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go btnZoom, ivCheckmark, ivSelectPost. Example: if btnZoom and ivCheckmark are found
    // but ivSelectPost is not, id ends as R.id.ivSelectPost and that name is reported.
    missingId: {
      id = R.id.btnZoom;
      AppCompatImageButton btnZoom = ViewBindings.findChildViewById(rootView, id);
      if (btnZoom == null) {
        break missingId;
      }

      id = R.id.ivCheckmark;
      AppCompatImageView ivCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckmark == null) {
        break missingId;
      }

      id = R.id.ivSelectPost;
      AppCompatImageView ivSelectPost = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPost == null) {
        break missingId;
      }

      return new ItemMyPostSelectionBinding((ConstraintLayout) rootView, btnZoom, ivCheckmark,
          ivSelectPost);
    }
    // id still holds the failed lookup's ID, and getResourceName gives its readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
