/*
 * Binds the item_cover layout: an inner ConstraintLayout named container, a preview image, a name
 * text and a plain view named vBlue, all under a ConstraintLayout root. inflate builds the view
 * tree and hands its root to bind. bind looks up the four ids in order and returns a binding with
 * final references to them, or throws a NullPointerException naming the first id it could not
 * find. Unlike the popup menu binding, container here is a separate child found by id and not the
 * root itself.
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

public final class ItemCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final View vBlue;

  private ItemCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivPreview,
      @NonNull AppCompatTextView tvName, @NonNull View vBlue) {
    this.rootView = rootView;
    this.container = container;
    this.ivPreview = ivPreview;
    this.tvName = tvName;
    this.vBlue = vBlue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached item with no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.container;
      // container is looked up first, so a layout without it is reported as missing container even
      // when the other ids are also absent.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_blue;
      // vBlue is typed as a plain View, so any widget carrying the v_blue id passes this lookup
      // and no cast can fail on it.
      View vBlue = ViewBindings.findChildViewById(rootView, id);
      if (vBlue == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root of another class that
      // holds every id throws ClassCastException here.
      return new ItemCoverBinding((ConstraintLayout) rootView, container, ivPreview, tvName, vBlue);
    }
    // id still holds the constant of the lookup that failed; getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
