/*
 * Holds the toolbar_back_more layout's bottom line and its back and more buttons. inflate loads
 * the layout, adds it to the parent only when asked, and hands the root to bind. bind looks up the
 * three children by id and either returns the holder or throws a NullPointerException naming the
 * missing id.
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

public final class ToolbarBackMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  /**
   * The field is typed as the framework ImageButton, so any subclass, AppCompat ones included,
   * passes the lookup.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnMore;

  private ToolbarBackMoreBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnMore) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBackMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBackMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_back_more, parent, false);
    if (attachToParent) {
      // This throws if parent is null, so callers passing true must also pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBackMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order and stop at the first miss; with btnBack and btnMore both absent,
      // only btnBack is reported.
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child has been found.
      return new ToolbarBackMoreBinding((ConstraintLayout) rootView, bottomLine, btnBack, btnMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
