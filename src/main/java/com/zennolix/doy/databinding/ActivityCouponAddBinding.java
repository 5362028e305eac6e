/*
 * Binds the coupon-add layout, activity_coupon_add, which has a LinearLayout root, to a search
 * button, a clearable input field, a toolbar and a nested binding for an included coupon result
 * layout. inflate hands the inflated root to bind, which finds each view by ID in order and
 * throws, naming the first one that is missing.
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
import com.zennolix.doy.widget.ToolbarSub;
import com.support.nam.widget.NButton;
import com.support.nam.widget.NClearEditText;

public final class ActivityCouponAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NButton btnSearch;

  @NonNull
  public final NClearEditText edtInput;

  /**
   * Holds a binding for the included layout rather than a view; its root is the view found under
   * R.id.layoutResultCoupon.
   */
  @NonNull
  public final ItemCouponBinding layoutResultCoupon;

  @NonNull
  public final ToolbarSub toolbarSub;

  private ActivityCouponAddBinding(@NonNull LinearLayout rootView, @NonNull NButton btnSearch,
      @NonNull NClearEditText edtInput, @NonNull ItemCouponBinding layoutResultCoupon,
      @NonNull ToolbarSub toolbarSub) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.edtInput = edtInput;
    this.layoutResultCoupon = layoutResultCoupon;
    this.toolbarSub = toolbarSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_coupon_add, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponAddBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named.
    int id;
    missingId: {
      id = R.id.btnSearch;
      NButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.edtInput;
      NClearEditText edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

      // The include is looked up as a plain View because only its root is needed here.
      // ItemCouponBinding.bind then wraps it, so its inner views are reached through
      // layoutResultCoupon rather than through fields of this class.
      id = R.id.layoutResultCoupon;
      View layoutResultCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultCoupon == null) {
        break missingId;
      }
      ItemCouponBinding binding_layoutResultCoupon = ItemCouponBinding.bind(layoutResultCoupon);

      id = R.id.toolbarSub;
      ToolbarSub toolbarSub = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSub == null) {
        break missingId;
      }

      // The root cast needs the view given to bind to be a LinearLayout; any other type raises
      // ClassCastException.
      return new ActivityCouponAddBinding((LinearLayout) rootView, btnSearch, edtInput,
          binding_layoutResultCoupon, toolbarSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
