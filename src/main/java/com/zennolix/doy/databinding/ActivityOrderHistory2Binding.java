/*
 * Connects the second order-history layout, activity_order_history2, to typed fields for its order
 * list, swipe-to-refresh container, toolbar and empty-state text. Both inflate overloads lead to
 * bind. bind looks up each required descendant in a fixed order and returns a holder only if none
 * is missing; otherwise it throws with the missing view's resource name.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarBackDone;

public final class ActivityOrderHistory2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvOrders;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final ToolbarBackDone toolbar;

  @NonNull
  public final AppCompatTextView tvEmpty;

  private ActivityOrderHistory2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvOrders, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull ToolbarBackDone toolbar, @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.rvOrders = rvOrders;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderHistory2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderHistory2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then adding the root afterward, means the child is added
    // exactly once. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_order_history2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderHistory2Binding bind(@NonNull View rootView) {
    int id;
    // The order of these checks decides which id is reported when several views are missing, and
    // only the first one is reported. If both rv_orders and tv_empty are absent, the message names
    // rv_orders.
    missingId: {
      id = R.id.rv_orders;
      RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvOrders == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarBackDone toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Every argument here has passed its null check, which is what makes the @NonNull fields
      // hold for any binding that is returned.
      return new ActivityOrderHistory2Binding((ConstraintLayout) rootView, rvOrders, swipeToRefresh,
          toolbar, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
