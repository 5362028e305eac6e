/*
 * Binds the activity_select_sharebook layout, whose LinearLayout root is exposed twice, through
 * getRoot and through the public layoutRoot field. inflate builds the tree and hands the root to
 * bind, which finds the RecyclerView and the ToolbarSub by id and builds the binding, or throws
 * naming the first id it could not find.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.widget.ToolbarSub;

public final class ActivitySelectSharebookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object getRoot returns; bind takes it from the root itself rather than
   * through an id lookup.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final RecyclerView rvShareBook;

  @NonNull
  public final ToolbarSub toolbarSub;

  private ActivitySelectSharebookBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRoot, @NonNull RecyclerView rvShareBook,
      @NonNull ToolbarSub toolbarSub) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.rvShareBook = rvShareBook;
    this.toolbarSub = toolbarSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSharebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSharebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; attaching, when requested,
    // happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_sharebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSharebookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up, so it cannot trigger the missing-view exception. A
      // root that is not a LinearLayout throws ClassCastException here, before any id is checked.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.rvShareBook;
      RecyclerView rvShareBook = ViewBindings.findChildViewById(rootView, id);
      if (rvShareBook == null) {
        break missingId;
      }

      id = R.id.toolbarSub;
      ToolbarSub toolbarSub = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSub == null) {
        break missingId;
      }

      return new ActivitySelectSharebookBinding((LinearLayout) rootView, layoutRoot, rvShareBook,
          toolbarSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
