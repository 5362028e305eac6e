/*
 * Binds the activity_select_my_post layout, a ConstraintLayout root holding a SwipeRefreshLayout
 * and a ToolbarPrevNext. inflate builds the view tree and passes its root to bind, which finds
 * both children by id and returns a binding that holds them, or throws an exception naming the
 * first id it could not find.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarPrevNext;

public final class ActivitySelectMyPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final ToolbarPrevNext toolbarCommon;

  private ActivitySelectMyPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull ToolbarPrevNext toolbarCommon) {
    this.rootView = rootView;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbarCommon = toolbarCommon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectMyPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectMyPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root. Attaching is done by
    // hand below when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_my_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectMyPostBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the missing view.
    // swipe_to_refresh is checked first, so if both views are absent only that one is reported.
    missingId: {
      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar_common;
      ToolbarPrevNext toolbarCommon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCommon == null) {
        break missingId;
      }

      return new ActivitySelectMyPostBinding((ConstraintLayout) rootView, swipeToRefresh,
          toolbarCommon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
