/*
 * Binds the main screen layout, a ConstraintLayout root holding a frame container and a
 * BottomMenuView tab bar, to typed fields. inflate builds the tree, and bind checks both required
 * ids in order, returning the binding or throwing with the name of the first id not found.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.widget.BottomMenuView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final BottomMenuView mainTabBar;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout mainFrame,
      @NonNull BottomMenuView mainTabBar) {
    this.rootView = rootView;
    this.mainFrame = mainFrame;
    this.mainTabBar = mainTabBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root; attaching, which needs a non-null
    // parent, is done separately.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If main_frame is missing, the tab bar is never searched and the message names main_frame;
    // only when both are found is the root cast and the binding built.
    missingId: {
      id = R.id.main_frame;
      FrameLayout mainFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFrame == null) {
        break missingId;
      }

      id = R.id.main_tab_bar;
      BottomMenuView mainTabBar = ViewBindings.findChildViewById(rootView, id);
      if (mainTabBar == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, mainFrame, mainTabBar);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
