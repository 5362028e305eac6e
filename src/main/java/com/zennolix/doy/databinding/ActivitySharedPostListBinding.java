/*
 * Binds the activity_shared_post_list layout, a ConstraintLayout root holding two
 * AppCompatButtons, a PullPushMenu, a RecyclerView inside or beside a SwipeRefreshLayout, a
 * ToolbarBackDone and a nested ConstraintLayout. inflate builds the view tree and passes its root
 * to bind. bind resolves the seven children by id in a fixed order and builds the binding only
 * when every one is found; otherwise it throws, naming the first missing id. The resulting object
 * holds only final references to these views.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarBackDone;
import com.zennolix.doy.widget.PullPushMenu;

public final class ActivitySharedPostListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOrderingCancel;

  @NonNull
  public final AppCompatButton btnOrderingDone;

  @NonNull
  public final PullPushMenu pageMenu;

  @NonNull
  public final RecyclerView rvPosts;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final ToolbarBackDone toolbar;

  @NonNull
  public final ConstraintLayout topPanel;

  private ActivitySharedPostListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOrderingCancel, @NonNull AppCompatButton btnOrderingDone,
      @NonNull PullPushMenu pageMenu, @NonNull RecyclerView rvPosts,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull ToolbarBackDone toolbar,
      @NonNull ConstraintLayout topPanel) {
    this.rootView = rootView;
    this.btnOrderingCancel = btnOrderingCancel;
    this.btnOrderingDone = btnOrderingDone;
    this.pageMenu = pageMenu;
    this.rvPosts = rvPosts;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharedPostListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharedPostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Asking the inflater not to attach makes it return the inflated root, which bind needs.
    // Attachment for attachToParent is done below with addView, so a true flag requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_shared_post_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharedPostListBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in the order written, and each stores its id first. The block is left at
    // the first null, so later views are not searched. Example: if page_menu and top_panel are
    // both absent, only page_menu is named, because checking stops at the third lookup.
    missingId: {
      id = R.id.btn_ordering_cancel;
      AppCompatButton btnOrderingCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderingCancel == null) {
        break missingId;
      }

      id = R.id.btn_ordering_done;
      AppCompatButton btnOrderingDone = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderingDone == null) {
        break missingId;
      }

      id = R.id.page_menu;
      PullPushMenu pageMenu = ViewBindings.findChildViewById(rootView, id);
      if (pageMenu == null) {
        break missingId;
      }

      id = R.id.rvPosts;
      RecyclerView rvPosts = ViewBindings.findChildViewById(rootView, id);
      if (rvPosts == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarBackDone toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_panel;
      ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // This line is reached only after all seven lookups succeed. The root cast throws
      // ClassCastException if the top-level view is not a ConstraintLayout, rather than the
      // missing-view exception below.
      return new ActivitySharedPostListBinding((ConstraintLayout) rootView, btnOrderingCancel,
          btnOrderingDone, pageMenu, rvPosts, swipeToRefresh, toolbar, topPanel);
    }
    // getResourceName turns the int id into its package:type/entry name, so the exception
    // identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
