/*
 * Gives typed access to the member list layout's views: an add button, a ClubMyInfoView, the
 * members list, its refresh wrapper and a toolbar. inflate creates the layout and passes its root
 * to bind. bind looks up the five views one by one and either constructs the binding with all of
 * them or throws, so no field is ever null. The layout's top view must be a LinearLayout for the
 * cast in bind to succeed.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.club.ClubMyInfoView;
import com.zennolix.doy.common.toolbar.ToolbarBackDone;

/**
 * Binding for R.layout.activity_club_member_list: the toolbar, the user's own membership, the add button and the refreshable list of members.
 */
public final class ActivityClubMemberListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final ClubMyInfoView myInfoView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ToolbarBackDone toolbar;

  /**
   * Private, so bind is the only way to get a binding, and bind calls this only after every lookup
   * has returned a view.
   */
  private ActivityClubMemberListBinding(@NonNull LinearLayout rootView,
      @NonNull Button addButton,
      @NonNull ClubMyInfoView myInfoView,
      @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ToolbarBackDone toolbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.myInfoView = myInfoView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClubMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClubMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached because false is always passed. It is added to parent here
    // only when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_club_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing view is reported by name in the NullPointerException.
   */
  @NonNull
  public static ActivityClubMemberListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the id that returned null.
    int id;
    missingId: {
      id = R.id.add_button;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // A view with this id that is not a ClubMyInfoView fails the cast with ClassCastException
      // instead of reaching the missing-view path.
      id = R.id.my_info_view;
      ClubMyInfoView myInfoView = ViewBindings.findChildViewById(rootView, id);
      if (myInfoView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarBackDone toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityClubMemberListBinding((LinearLayout) rootView, addButton, myInfoView, recyclerView, swipeRefresh, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
