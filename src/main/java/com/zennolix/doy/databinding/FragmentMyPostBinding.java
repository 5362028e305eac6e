/*
 * Binds the fragment_my_post layout, whose ConstraintLayout root holds a refresh container and two
 * toolbars of different types, ToolbarColumn and ToolbarMain. inflate builds the view tree and
 * delegates to bind. bind looks the three views up in order and either returns an instance holding
 * all of them or throws, naming the first one missing.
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
import com.zennolix.doy.widget.ToolbarColumn;
import com.zennolix.doy.widget.ToolbarMain;

public final class FragmentMyPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final ToolbarColumn toolbarColumn;

  /**
   * This ToolbarMain comes from the widget package and is a different class from the ToolbarMain2
   * that the library and my bindings find under the same toolbar_main id. The view in this layout
   * must be of this class, or the typed lookup fails.
   */
  @NonNull
  public final ToolbarMain toolbarMain;

  private FragmentMyPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull ToolbarColumn toolbarColumn,
      @NonNull ToolbarMain toolbarMain) {
    this.rootView = rootView;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbarColumn = toolbarColumn;
    this.toolbarMain = toolbarMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root itself comes back for bind; parent only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_my_post, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order swipeToRefresh, toolbar_column, toolbar_main; the first one that
      // returns null ends the block with id still set to it.
      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar_column;
      ToolbarColumn toolbarColumn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarColumn == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      ToolbarMain toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      // Casting the root requires the inflated root to be a ConstraintLayout; a root of another
      // type throws ClassCastException.
      return new FragmentMyPostBinding((ConstraintLayout) rootView, swipeToRefresh, toolbarColumn,
          toolbarMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
