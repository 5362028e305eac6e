/*
 * Binds the first order-history layout, activity_order_history, whose root is a LinearLayout
 * rather than a ConstraintLayout. bind resolves four descendants, one of which is an included
 * layout that is itself wrapped in ItemEmptyOrderBinding. The result holds that nested binding
 * alongside the list, the refresh container and the ToolbarSub. A missing required id makes bind
 * throw a NullPointerException that names it.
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

public final class ActivityOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the nested binding built from the view with id layoutEmptyOrder, not as a plain View.
   */
  @NonNull
  public final ItemEmptyOrderBinding layoutEmptyOrder;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final ToolbarSub toolbarSub;

  private ActivityOrderHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ItemEmptyOrderBinding layoutEmptyOrder, @NonNull RecyclerView rvOrder,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull ToolbarSub toolbarSub) {
    this.rootView = rootView;
    this.layoutEmptyOrder = layoutEmptyOrder;
    this.rvOrder = rvOrder;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbarSub = toolbarSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutEmptyOrder;
      View layoutEmptyOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyOrder == null) {
        break missingId;
      }
      // The nested bind runs before rvOrder is checked, so any exception it throws for the
      // included layout comes out ahead of the checks below.
      ItemEmptyOrderBinding binding_layoutEmptyOrder = ItemEmptyOrderBinding.bind(layoutEmptyOrder);

      id = R.id.rvOrder;
      RecyclerView rvOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvOrder == null) {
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

      // Unlike most bindings here, the root is cast to LinearLayout; a different root class throws
      // ClassCastException at this point.
      return new ActivityOrderHistoryBinding((LinearLayout) rootView, binding_layoutEmptyOrder,
          rvOrder, swipeToRefresh, toolbarSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
