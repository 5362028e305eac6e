/*
 * Binds the member post list layout, a ConstraintLayout root with a RecyclerView, a
 * SwipeRefreshLayout and a ToolbarBackDone toolbar. bind looks up the three ids in order and
 * builds the binding through the private constructor, or throws naming the first id it cannot
 * find. inflate feeds it a freshly inflated root.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarBackDone;

public final class ActivityMemberPostListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMemberPosts;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final ToolbarBackDone toolbar;

  /**
   * Private, so every instance comes from bind and each field was checked for null first.
   */
  private ActivityMemberPostListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMemberPosts, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull ToolbarBackDone toolbar) {
    this.rootView = rootView;
    this.rvMemberPosts = rvMemberPosts;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberPostListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberPostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root itself; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_member_post_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberPostListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a missing swipe_to_refresh leaves id as
    // R.id.swipe_to_refresh when the break fires, and toolbar is never looked up.
    missingId: {
      id = R.id.rv_member_posts;
      RecyclerView rvMemberPosts = ViewBindings.findChildViewById(rootView, id);
      if (rvMemberPosts == null) {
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

      return new ActivityMemberPostListBinding((ConstraintLayout) rootView, rvMemberPosts,
          swipeToRefresh, toolbar);
    }
    // The id becomes its resource name in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
