/*
 * Binds the item_empty_coupon layout: a LinearLayout root and one inner LinearLayout reached
 * through the layoutCoupon field. Either inflate overload hands the new view to bind, which is
 * also the entry point for a view inflated elsewhere.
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

public final class ItemEmptyCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCoupon;

  private ItemEmptyCouponBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCoupon) {
    this.rootView = rootView;
    this.layoutCoupon = layoutCoupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params;
    // addView follows only when the caller asks for it.
    View root = inflater.inflate(R.layout.item_empty_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutCoupon;
      LinearLayout layoutCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoupon == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemEmptyCouponBinding((LinearLayout) rootView, layoutCoupon);
    }
    // getResourceName turns the numeric id into its package:type/name string, so the exception
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
