/*
 * Binds the activity_share_to_book layout, whose ConstraintLayout root contains a
 * SwipeRefreshLayout and a ToolbarPrevNext. inflate creates the tree and forwards its root to
 * bind, which looks up both children by id and returns a binding holding them, or throws an
 * exception naming the id of the first view not found.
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

public final class ActivityShareToBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final ToolbarPrevNext toolbarCommon;

  private ActivityShareToBookBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityShareToBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareToBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // the parent. The manual addView below handles attachToParent and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_share_to_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareToBookBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so a null result breaks out with id still naming that view.
    // Example: if swipe_to_refresh is found but toolbar_common is not, the message names
    // toolbar_common.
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

      return new ActivityShareToBookBinding((ConstraintLayout) rootView, swipeToRefresh,
          toolbarCommon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
