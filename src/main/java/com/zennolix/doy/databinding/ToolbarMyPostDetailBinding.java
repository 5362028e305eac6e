/*
 * Binds the toolbar_my_post_detail layout, which holds four image buttons: back, edit, more and
 * share. inflate always inflates detached, attaches to the parent only on request, and then calls
 * bind. bind searches the root for each id in turn and either returns the holder or throws with
 * the name of the first one missing. The root is kept as a ConstraintLayout and returned by
 * getRoot.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class ToolbarMyPostDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final ImageButton btnShare;

  private ToolbarMyPostDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnEdit, @NonNull ImageButton btnMore,
      @NonNull ImageButton btnShare) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEdit = btnEdit;
    this.btnMore = btnMore;
    this.btnShare = btnShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMyPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMyPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here; the explicit addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.toolbar_my_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMyPostDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its search, so a break leaves id naming the view that was not
      // found.
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // All four buttons are non-null by this point, which the NonNull fields rely on.
      return new ToolbarMyPostDetailBinding((ConstraintLayout) rootView, btnBack, btnEdit, btnMore,
          btnShare);
    }
    // The message carries the resource name of the failed id, giving its package, type and entry
    // rather than a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
