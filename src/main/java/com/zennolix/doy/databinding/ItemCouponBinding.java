/*
 * Binds the item_coupon layout: a button, two nested LinearLayouts and seven NTextView fields
 * under a LinearLayout root. inflate builds the view tree and passes its root to bind. bind looks
 * up the ten ids one after another and stops at the first absent one, throwing a
 * NullPointerException that names it. When every view is present, bind passes them to the private
 * constructor, which stores them in final fields so callers reach each view without searching
 * again.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NButton;
import com.support.nam.widget.NTextView;

public final class ItemCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NButton btnDown;

  @NonNull
  public final LinearLayout layoutCoupon;

  @NonNull
  public final LinearLayout layoutPeriod;

  @NonNull
  public final NTextView tvCouponInfo;

  @NonNull
  public final NTextView tvCouponNumber;

  @NonNull
  public final NTextView tvLimitPeriod;

  @NonNull
  public final NTextView tvPeriodEnd;

  @NonNull
  public final NTextView tvPeriodStart;

  @NonNull
  public final NTextView tvUnit;

  @NonNull
  public final NTextView tvValue;

  /**
   * The arguments are positional, and seven of them share the NTextView type, so swapping two of
   * them would still compile but leave the fields pointing at the wrong views; the call in bind
   * has to follow this exact order.
   */
  private ItemCouponBinding(@NonNull LinearLayout rootView, @NonNull NButton btnDown,
      @NonNull LinearLayout layoutCoupon, @NonNull LinearLayout layoutPeriod,
      @NonNull NTextView tvCouponInfo, @NonNull NTextView tvCouponNumber,
      @NonNull NTextView tvLimitPeriod, @NonNull NTextView tvPeriodEnd,
      @NonNull NTextView tvPeriodStart, @NonNull NTextView tvUnit, @NonNull NTextView tvValue) {
    this.rootView = rootView;
    this.btnDown = btnDown;
    this.layoutCoupon = layoutCoupon;
    this.layoutPeriod = layoutPeriod;
    this.tvCouponInfo = tvCouponInfo;
    this.tvCouponNumber = tvCouponNumber;
    this.tvLimitPeriod = tvLimitPeriod;
    this.tvPeriodEnd = tvPeriodEnd;
    this.tvPeriodStart = tvPeriodStart;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the root is attached through
    // addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The ten lookups run in the order btnDown, layoutCoupon, layoutPeriod, then the seven text
      // views, and only the first absent id is reported; with layoutPeriod and tvValue both
      // absent, the message names layoutPeriod.
      id = R.id.btnDown;
      NButton btnDown = ViewBindings.findChildViewById(rootView, id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.layoutCoupon;
      // The assignment casts the found view to LinearLayout, so a view with this id but of another
      // class throws ClassCastException rather than being reported as missing.
      LinearLayout layoutCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoupon == null) {
        break missingId;
      }

      id = R.id.layoutPeriod;
      LinearLayout layoutPeriod = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeriod == null) {
        break missingId;
      }

      id = R.id.tvCouponInfo;
      NTextView tvCouponInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponInfo == null) {
        break missingId;
      }

      id = R.id.tvCouponNumber;
      NTextView tvCouponNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNumber == null) {
        break missingId;
      }

      id = R.id.tvLimitPeriod;
      NTextView tvLimitPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitPeriod == null) {
        break missingId;
      }

      id = R.id.tvPeriodEnd;
      NTextView tvPeriodEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodEnd == null) {
        break missingId;
      }

      id = R.id.tvPeriodStart;
      NTextView tvPeriodStart = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodStart == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      NTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvValue;
      NTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root cast comes last, after all ten children are found, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new ItemCouponBinding((LinearLayout) rootView, btnDown, layoutCoupon, layoutPeriod,
          tvCouponInfo, tvCouponNumber, tvLimitPeriod, tvPeriodEnd, tvPeriodStart, tvUnit, tvValue);
    }
    // getResourceName turns the id of the failed lookup into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
