/*
 * Binds the coupon list layout, activity_coupon, under a LinearLayout root: an add row, an
 * empty-state container, an included result layout, a RecyclerView of coupons, a
 * SwipeRefreshLayout and a toolbar. Both inflate overloads end in bind. bind resolves the six
 * children by ID in declaration order and either returns a holder with all of them or throws a
 * NullPointerException naming the first missing ID.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.widget.ToolbarSub;

public final class ActivityCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAddCoupon;

  @NonNull
  public final LinearLayout layoutEmptyCoupon;

  /**
   * Typed as ItemEmptyCouponBinding, unlike the field of the same name in
   * ActivityCouponAddBinding, which holds an ItemCouponBinding, so code written against one does
   * not carry over to the other.
   */
  @NonNull
  public final ItemEmptyCouponBinding layoutResultCoupon;

  @NonNull
  public final RecyclerView rvCoupon;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final ToolbarSub toolbarSub;

  private ActivityCouponBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAddCoupon, @NonNull LinearLayout layoutEmptyCoupon,
      @NonNull ItemEmptyCouponBinding layoutResultCoupon, @NonNull RecyclerView rvCoupon,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull ToolbarSub toolbarSub) {
    this.rootView = rootView;
    this.layoutAddCoupon = layoutAddCoupon;
    this.layoutEmptyCoupon = layoutEmptyCoupon;
    this.layoutResultCoupon = layoutResultCoupon;
    this.rvCoupon = rvCoupon;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbarSub = toolbarSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout params here; attaching happens below, so the
    // returned root is always the inflated layout.
    View root = inflater.inflate(R.layout.activity_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named.
    int id;
    // A break from this labeled block skips every later lookup and lands on the throw below with
    // id still set to the view that was not found. For instance, a missing rvCoupon leaves id at
    // R.id.rvCoupon even though the first three lookups succeeded.
    missingId: {
      id = R.id.layoutAddCoupon;
      LinearLayout layoutAddCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddCoupon == null) {
        break missingId;
      }

      id = R.id.layoutEmptyCoupon;
      LinearLayout layoutEmptyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyCoupon == null) {
        break missingId;
      }

      id = R.id.layoutResultCoupon;
      // Found as a plain View and then bound with ItemEmptyCouponBinding.bind, so the null check
      // here only requires the include's root to exist under this ID.
      View layoutResultCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultCoupon == null) {
        break missingId;
      }
      ItemEmptyCouponBinding binding_layoutResultCoupon = ItemEmptyCouponBinding.bind(layoutResultCoupon);

      id = R.id.rvCoupon;
      RecyclerView rvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupon == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbarSub;
      ToolbarSub toolbarSub = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSub == null) {
        break missingId;
      }

      return new ActivityCouponBinding((LinearLayout) rootView, layoutAddCoupon, layoutEmptyCoupon,
          binding_layoutResultCoupon, rvCoupon, swipeToRefresh, toolbarSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
