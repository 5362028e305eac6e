/*
 * Wraps the item_today layout, a ConstraintLayout root with one AppCompatImageView under id
 * iv_post. inflate builds the tree, optionally adds it to a parent, and hands it to bind. bind
 * fails with a NullPointerException naming iv_post if that view is absent.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class ItemTodayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPost;

  private ItemTodayBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivPost) {
    this.rootView = rootView;
    this.ivPost = ivPost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Getting the inflated root back instead of the parent depends on attachToRoot being false.
    // Adding to the parent is left to the check below.
    View root = inflater.inflate(R.layout.item_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_post;
      AppCompatImageView ivPost = ViewBindings.findChildViewById(rootView, id);
      if (ivPost == null) {
        break missingId;
      }

      // The single lookup passed, but a root that is not a ConstraintLayout would still fail at
      // this cast with ClassCastException.
      return new ItemTodayBinding((ConstraintLayout) rootView, ivPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
