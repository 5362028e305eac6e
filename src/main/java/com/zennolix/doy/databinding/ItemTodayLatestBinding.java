/*
 * Wraps the item_today_latest layout, a ConstraintLayout root holding a CardView and six
 * AppCompatImageViews, numbered iv_post1 to iv_post6, as final fields. inflate builds the tree and
 * passes it to bind. bind looks up the seven children in a fixed order, card first, then images
 * one to six. The object is created only when every lookup succeeds, so callers can use each of
 * the six image fields without null checks. The first missing child stops the search and is named
 * in a NullPointerException.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class ItemTodayLatestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final AppCompatImageView ivPost1;

  @NonNull
  public final AppCompatImageView ivPost2;

  @NonNull
  public final AppCompatImageView ivPost3;

  @NonNull
  public final AppCompatImageView ivPost4;

  @NonNull
  public final AppCompatImageView ivPost5;

  @NonNull
  public final AppCompatImageView ivPost6;

  private ItemTodayLatestBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvContainer,
      @NonNull AppCompatImageView ivPost1, @NonNull AppCompatImageView ivPost2,
      @NonNull AppCompatImageView ivPost3, @NonNull AppCompatImageView ivPost4,
      @NonNull AppCompatImageView ivPost5, @NonNull AppCompatImageView ivPost6) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.ivPost1 = ivPost1;
    this.ivPost2 = ivPost2;
    this.ivPost3 = ivPost3;
    this.ivPost4 = ivPost4;
    this.ivPost5 = ivPost5;
    this.ivPost6 = ivPost6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayLatestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayLatestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to create layout parameters for the root. Attaching is
    // handled by the addView call below when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_today_latest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayLatestBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cv_container;
      CardView cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      // Lookups run in the order of the constructor's parameters, and views found before a failure
      // are dropped.
      id = R.id.iv_post1;
      AppCompatImageView ivPost1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPost1 == null) {
        break missingId;
      }

      id = R.id.iv_post2;
      AppCompatImageView ivPost2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPost2 == null) {
        break missingId;
      }

      id = R.id.iv_post3;
      AppCompatImageView ivPost3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPost3 == null) {
        break missingId;
      }

      id = R.id.iv_post4;
      AppCompatImageView ivPost4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPost4 == null) {
        break missingId;
      }

      id = R.id.iv_post5;
      AppCompatImageView ivPost5 = ViewBindings.findChildViewById(rootView, id);
      if (ivPost5 == null) {
        break missingId;
      }

      id = R.id.iv_post6;
      AppCompatImageView ivPost6 = ViewBindings.findChildViewById(rootView, id);
      if (ivPost6 == null) {
        break missingId;
      }

      // All seven children have been found, and the root is cast to ConstraintLayout to match the
      // root field.
      return new ItemTodayLatestBinding((ConstraintLayout) rootView, cvContainer, ivPost1, ivPost2,
          ivPost3, ivPost4, ivPost5, ivPost6);
    }
    // For example, if iv_post4 is missing, ivPost1 to ivPost3 were already found, id equals
    // R.id.iv_post4, and iv_post5 and iv_post6 are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
