/*
 * Binds the club list layout: two buttons, an empty-state container, the clubs list, its
 * pull-to-refresh wrapper and a toolbar, all under a LinearLayout root. The static inflate methods
 * build the view tree and pass it to bind. bind checks each id and returns a binding only when all
 * six views are present; otherwise it throws before any binding exists.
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
import com.zennolix.doy.common.toolbar.ToolbarBackDone;

/**
 * Binding for R.layout.activity_club_list: the toolbar, the two ways to make a club, the refreshable grid of clubs and its empty text.
 */
public final class ActivityClubListBinding implements ViewBinding {
  /**
   * The root is stored apart from the child views and is not looked up by id; bind receives it
   * directly and casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNewClub;

  @NonNull
  public final Button btnShowDialog;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView rvClubs;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ToolbarBackDone toolbar;

  private ActivityClubListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNewClub,
      @NonNull Button btnShowDialog,
      @NonNull LinearLayout layoutEmpty,
      @NonNull RecyclerView rvClubs,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ToolbarBackDone toolbar) {
    this.rootView = rootView;
    this.btnNewClub = btnNewClub;
    this.btnShowDialog = btnShowDialog;
    this.layoutEmpty = layoutEmpty;
    this.rvClubs = rvClubs;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClubListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClubListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so root is always the layout's own top view, which
    // is what bind expects. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_club_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing view is reported by name in the NullPointerException.
   */
  @NonNull
  public static ActivityClubListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the code after the labelled block can report which lookup
    // failed.
    int id;
    missingId: {
      // If btn_new_club is missing, the search stops here and none of the five later ids are
      // checked.
      id = R.id.btn_new_club;
      Button btnNewClub = ViewBindings.findChildViewById(rootView, id);
      if (btnNewClub == null) {
        break missingId;
      }

      id = R.id.btn_show_dialog;
      Button btnShowDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDialog == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.rv_clubs;
      RecyclerView rvClubs = ViewBindings.findChildViewById(rootView, id);
      if (rvClubs == null) {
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

      // All six lookups succeeded; the root is cast, not searched for.
      return new ActivityClubListBinding((LinearLayout) rootView, btnNewClub, btnShowDialog, layoutEmpty, rvClubs, swipeRefresh, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
