/*
 * Binds the activity_shared_post_detail layout, a ConstraintLayout root holding a ToolbarBackDone
 * at the top, a ToolbarSharedPostBottom and a ViewPager. inflate builds the tree and hands its
 * root to bind, which resolves the three children by id and returns a binding only when all are
 * present. If any is missing, bind throws an exception built from that view's resource name.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarBackDone;
import com.zennolix.doy.library.sharedposts.ToolbarSharedPostBottom;

public final class ActivitySharedPostDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBackDone toolbar;

  @NonNull
  public final ToolbarSharedPostBottom toolbarBottom;

  @NonNull
  public final ViewPager vpPosts;

  private ActivitySharedPostDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBackDone toolbar, @NonNull ToolbarSharedPostBottom toolbarBottom,
      @NonNull ViewPager vpPosts) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarBottom = toolbarBottom;
    this.vpPosts = vpPosts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharedPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharedPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflated root, not the parent, comes back for bind. When
    // attachToParent is true, parent is attached by hand and must not be null.
    View root = inflater.inflate(R.layout.activity_shared_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharedPostDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order toolbar, toolbar_bottom, vp_posts, and id is updated before each so
    // a break leaves it on the missing view. Example: with toolbar present but toolbar_bottom
    // absent, the message names toolbar_bottom and vp_posts is never searched.
    missingId: {
      id = R.id.toolbar;
      ToolbarBackDone toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_bottom;
      ToolbarSharedPostBottom toolbarBottom = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBottom == null) {
        break missingId;
      }

      id = R.id.vp_posts;
      ViewPager vpPosts = ViewBindings.findChildViewById(rootView, id);
      if (vpPosts == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top-level view is not a ConstraintLayout.
      return new ActivitySharedPostDetailBinding((ConstraintLayout) rootView, toolbar, toolbarBottom,
          vpPosts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
