/*
 * Binds the user-info widget layout to twelve required children: four ConstraintLayouts, four
 * image views and four text views, all under a ConstraintLayout root. inflate creates the tree
 * from widget_user_info and hands it to bind. bind resolves each child by id in a fixed order and
 * builds the binding only when all twelve are present. On the first missing id it throws, and the
 * message carries that id's resource name. The binding keeps no state beyond these final
 * references.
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

public final class WidgetUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCouponIcon;

  @NonNull
  public final AppCompatImageView ivPointIcon;

  @NonNull
  public final AppCompatImageView ivPostIcon;

  @NonNull
  public final AppCompatImageView ivPushMessageIcon;

  @NonNull
  public final ConstraintLayout layoutCoupon;

  @NonNull
  public final ConstraintLayout layoutPoint;

  @NonNull
  public final ConstraintLayout layoutPost;

  @NonNull
  public final ConstraintLayout layoutPushMessage;

  @NonNull
  public final AppCompatTextView tvCoupon;

  @NonNull
  public final AppCompatTextView tvPoint;

  @NonNull
  public final AppCompatTextView tvPost;

  @NonNull
  public final AppCompatTextView tvPush;

  /**
   * Private, so every instance comes through bind and each field is guaranteed non-null.
   */
  private WidgetUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCouponIcon, @NonNull AppCompatImageView ivPointIcon,
      @NonNull AppCompatImageView ivPostIcon, @NonNull AppCompatImageView ivPushMessageIcon,
      @NonNull ConstraintLayout layoutCoupon, @NonNull ConstraintLayout layoutPoint,
      @NonNull ConstraintLayout layoutPost, @NonNull ConstraintLayout layoutPushMessage,
      @NonNull AppCompatTextView tvCoupon, @NonNull AppCompatTextView tvPoint,
      @NonNull AppCompatTextView tvPost, @NonNull AppCompatTextView tvPush) {
    this.rootView = rootView;
    this.ivCouponIcon = ivCouponIcon;
    this.ivPointIcon = ivPointIcon;
    this.ivPostIcon = ivPostIcon;
    this.ivPushMessageIcon = ivPushMessageIcon;
    this.layoutCoupon = layoutCoupon;
    this.layoutPoint = layoutPoint;
    this.layoutPost = layoutPost;
    this.layoutPushMessage = layoutPushMessage;
    this.tvCoupon = tvCoupon;
    this.tvPoint = tvPoint;
    this.tvPost = tvPost;
    this.tvPush = tvPush;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: no parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below, so the value handed to bind
    // is always the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.widget_user_info, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetUserInfoBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it identifies whichever view was not found when control
    // breaks out.
    int id;
    // Order is the four icons, then the four layouts, then the four texts. Because the first miss
    // aborts the block, a layout lacking several ids reports only the earliest one. For example, a
    // layout missing both layout_coupon and tv_push reports layout_coupon.
    missingId: {
      id = R.id.iv_coupon_icon;
      AppCompatImageView ivCouponIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponIcon == null) {
        break missingId;
      }

      id = R.id.iv_point_icon;
      AppCompatImageView ivPointIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPointIcon == null) {
        break missingId;
      }

      id = R.id.iv_post_icon;
      AppCompatImageView ivPostIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPostIcon == null) {
        break missingId;
      }

      id = R.id.iv_push_message_icon;
      AppCompatImageView ivPushMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPushMessageIcon == null) {
        break missingId;
      }

      id = R.id.layout_coupon;
      ConstraintLayout layoutCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoupon == null) {
        break missingId;
      }

      id = R.id.layout_point;
      ConstraintLayout layoutPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoint == null) {
        break missingId;
      }

      id = R.id.layout_post;
      ConstraintLayout layoutPost = ViewBindings.findChildViewById(rootView, id);
      if (layoutPost == null) {
        break missingId;
      }

      id = R.id.layout_push_message;
      ConstraintLayout layoutPushMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPushMessage == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      AppCompatTextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_point;
      AppCompatTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_post;
      AppCompatTextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.tv_push;
      AppCompatTextView tvPush = ViewBindings.findChildViewById(rootView, id);
      if (tvPush == null) {
        break missingId;
      }

      // The root is cast only after all twelve children are found. A root of another type throws
      // ClassCastException, not the missing-view error.
      return new WidgetUserInfoBinding((ConstraintLayout) rootView, ivCouponIcon, ivPointIcon,
          ivPostIcon, ivPushMessageIcon, layoutCoupon, layoutPoint, layoutPost, layoutPushMessage,
          tvCoupon, tvPoint, tvPost, tvPush);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // identifies the id by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
