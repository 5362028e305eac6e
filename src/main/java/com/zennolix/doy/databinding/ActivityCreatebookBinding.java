/*
 * Binds activity_createbook, a ConstraintLayout with a start row, an info RecyclerView and a
 * toolbar, to a holder with one field per view. inflate hands the root to bind, which finds the
 * three views by ID in order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.widget.ToolbarSub;

public final class ActivityCreatebookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutStart;

  @NonNull
  public final RecyclerView rvInfo;

  @NonNull
  public final ToolbarSub toolbarSub;

  private ActivityCreatebookBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutStart, @NonNull RecyclerView rvInfo,
      @NonNull ToolbarSub toolbarSub) {
    this.rootView = rootView;
    this.layoutStart = layoutStart;
    this.rvInfo = rvInfo;
    this.toolbarSub = toolbarSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; when attachToParent is true, it must
    // be non-null because addView is called on it next.
    View root = inflater.inflate(R.layout.activity_createbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatebookBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named.
    int id;
    // The lookup order is layout_start, rv_info, toolbar_sub. If rv_info is missing, for example,
    // the block ends with id set to R.id.rv_info, and toolbar_sub is never searched.
    missingId: {
      id = R.id.layout_start;
      LinearLayout layoutStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutStart == null) {
        break missingId;
      }

      id = R.id.rv_info;
      RecyclerView rvInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.toolbar_sub;
      ToolbarSub toolbarSub = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSub == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; the cast throws otherwise.
      return new ActivityCreatebookBinding((ConstraintLayout) rootView, layoutStart, rvInfo,
          toolbarSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
