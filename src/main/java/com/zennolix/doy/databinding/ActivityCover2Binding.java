/*
 * Binds activity_cover2, a ConstraintLayout holding a cover action panel, a RecyclerView of covers
 * and a back/done toolbar, to one holder object. inflate passes the inflated root to bind, which
 * looks up the three views by ID and throws, naming the first missing one.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarBackDone;
import com.zennolix.doy.cover.CoverActionPanel;

public final class ActivityCover2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoverActionPanel actionPanel;

  @NonNull
  public final RecyclerView rvCover;

  @NonNull
  public final ToolbarBackDone toolbar;

  private ActivityCover2Binding(@NonNull ConstraintLayout rootView,
      @NonNull CoverActionPanel actionPanel, @NonNull RecyclerView rvCover,
      @NonNull ToolbarBackDone toolbar) {
    this.rootView = rootView;
    this.actionPanel = actionPanel;
    this.rvCover = rvCover;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCover2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCover2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the call fails at addView with a
    // NullPointerException; with false, parent may be null.
    View root = inflater.inflate(R.layout.activity_cover2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCover2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named.
    int id;
    // With three lookups, the failure message names action_panel, rv_cover or toolbar, whichever
    // is the first one checked and missing.
    missingId: {
      id = R.id.action_panel;
      CoverActionPanel actionPanel = ViewBindings.findChildViewById(rootView, id);
      if (actionPanel == null) {
        break missingId;
      }

      id = R.id.rv_cover;
      RecyclerView rvCover = ViewBindings.findChildViewById(rootView, id);
      if (rvCover == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarBackDone toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires bind's argument to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown instead of the missing-view exception.
      return new ActivityCover2Binding((ConstraintLayout) rootView, actionPanel, rvCover, toolbar);
    }
    // Converts the numeric ID into its resource name, so the message reads as a layout ID rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
