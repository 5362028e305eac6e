/*
 * Wraps activity_page_list in typed references to a preview list, its swipe-to-refresh container
 * and a ToolbarBackDone. inflate builds the tree and hands the root to bind. bind checks the three
 * ids in turn and either returns a complete binding or throws naming the first id it could not
 * find.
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

public final class ActivityPageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPreview;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final ToolbarBackDone toolbar;

  private ActivityPageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPreview, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull ToolbarBackDone toolbar) {
    this.rootView = rootView;
    this.rvPreview = rvPreview;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is accepted only while attachToParent is false; with true, the manual addView
   * below dereferences it.
   */
  @NonNull
  public static ActivityPageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_page_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPageListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches every descendant of rootView, not just direct children, but
      // never matches rootView itself.
      id = R.id.rv_preview;
      RecyclerView rvPreview = ViewBindings.findChildViewById(rootView, id);
      if (rvPreview == null) {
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

      // Only three lookups guard this constructor, so a binding exists exactly when rv_preview,
      // swipeToRefresh and toolbar are all found.
      return new ActivityPageListBinding((ConstraintLayout) rootView, rvPreview, swipeToRefresh,
          toolbar);
    }
    // getResourceName turns the numeric id back into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
