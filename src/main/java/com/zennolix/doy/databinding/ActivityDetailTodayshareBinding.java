/*
 * Binds the activity_detail_todayshare layout: a RelativeLayout root with a ViewPager, a
 * ToolbarFoot and a ToolbarSub. inflate creates the view tree with no attachment, optionally adds
 * it to a parent, and hands it to bind, which resolves the three children by id in order and
 * builds the binding only if all are present. layoutRoot and getRoot both return the root.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zennolix.doy.R;
import com.zennolix.doy.widget.ToolbarFoot;
import com.zennolix.doy.widget.ToolbarSub;

public final class ActivityDetailTodayshareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ToolbarFoot toolbarFoot;

  @NonNull
  public final ToolbarSub toolbarSub;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private ActivityDetailTodayshareBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutRoot, @NonNull ViewPager pager,
      @NonNull ToolbarFoot toolbarFoot, @NonNull ToolbarSub toolbarSub) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.pager = pager;
    this.toolbarFoot = toolbarFoot;
    this.toolbarSub = toolbarSub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailTodayshareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailTodayshareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_detail_todayshare, parent, false);
    // Attaching happens only here, never inside inflate; a parent passed with attachToParent false
    // just lends its layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailTodayshareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root cast comes first and involves no id, so a root of the wrong type fails with
      // ClassCastException before any missing-view check.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbarFoot;
      ToolbarFoot toolbarFoot = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFoot == null) {
        break missingId;
      }

      id = R.id.toolbarSub;
      ToolbarSub toolbarSub = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSub == null) {
        break missingId;
      }

      // Reached only when pager, toolbarFoot and toolbarSub were all found; the root fills both
      // the rootView and layoutRoot slots.
      return new ActivityDetailTodayshareBinding((RelativeLayout) rootView, layoutRoot, pager,
          toolbarFoot, toolbarSub);
    }
    // Only reached through a break, with id set to the first absent child, for example
    // R.id.toolbarSub when the other two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
