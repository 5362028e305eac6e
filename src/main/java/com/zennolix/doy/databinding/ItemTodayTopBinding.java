/*
 * Wraps the item_today_top layout, a ConstraintLayout root holding a post image, a circular
 * profile image, an inner panel ConstraintLayout and two AppCompatTextViews, exposed as final
 * fields. inflate builds the tree and passes its root to bind. bind looks up five children by id
 * in order, while the container field is taken from the root itself rather than looked up. The
 * object is built only when all five lookups succeed, and the first failure is reported as a
 * NullPointerException naming its id.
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
import com.support.nam.widget.NCircleImageView;

public final class ItemTodayTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPost;

  @NonNull
  public final NCircleImageView ivProfile;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final ConstraintLayout layoutPanel;

  @NonNull
  public final AppCompatTextView tvProfile;

  @NonNull
  public final AppCompatTextView tvSympathy;

  private ItemTodayTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPost, @NonNull NCircleImageView ivProfile,
      @NonNull ConstraintLayout layoutContainer, @NonNull ConstraintLayout layoutPanel,
      @NonNull AppCompatTextView tvProfile, @NonNull AppCompatTextView tvSympathy) {
    this.rootView = rootView;
    this.ivPost = ivPost;
    this.ivProfile = ivProfile;
    this.layoutContainer = layoutContainer;
    this.layoutPanel = layoutPanel;
    this.tvProfile = tvProfile;
    this.tvSympathy = tvSympathy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached and without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The root is added to it by addView below solely
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_today_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayTopBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_post;
      AppCompatImageView ivPost = ViewBindings.findChildViewById(rootView, id);
      if (ivPost == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      NCircleImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      // The root view itself serves as the container layout.
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

      // The container was not looked up, so a missing id can never come from it, and layout_panel
      // is the third id that can fail.
      id = R.id.layout_panel;
      ConstraintLayout layoutPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutPanel == null) {
        break missingId;
      }

      id = R.id.tv_profile;
      AppCompatTextView tvProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvProfile == null) {
        break missingId;
      }

      id = R.id.tv_sympathy;
      AppCompatTextView tvSympathy = ViewBindings.findChildViewById(rootView, id);
      if (tvSympathy == null) {
        break missingId;
      }

      // The same root object is passed twice, so getRoot() and layoutContainer return one
      // instance.
      return new ItemTodayTopBinding((ConstraintLayout) rootView, ivPost, ivProfile,
          layoutContainer, layoutPanel, tvProfile, tvSympathy);
    }
    // For example, with tv_profile absent, id equals R.id.tv_profile and tv_sympathy is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
