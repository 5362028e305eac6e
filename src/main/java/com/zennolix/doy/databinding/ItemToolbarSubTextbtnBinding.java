/*
 * Binds the item_toolbar_sub_textbtn layout, a LinearLayout root with an image view, two
 * LinearLayout containers and an NTextView, to public final fields. Both inflate overloads lead
 * into bind. bind resolves the four children by ID in order and returns an instance only when all
 * are found.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NTextView;

public final class ItemToolbarSubTextbtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgHelp;

  @NonNull
  public final LinearLayout layoutHelp;

  @NonNull
  public final LinearLayout layoutNext;

  /**
   * Typed as NTextView from the support widget package, so the view with ID tvNext must be that
   * class or a subclass.
   */
  @NonNull
  public final NTextView tvNext;

  private ItemToolbarSubTextbtnBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgHelp,
      @NonNull LinearLayout layoutHelp, @NonNull LinearLayout layoutNext,
      @NonNull NTextView tvNext) {
    this.rootView = rootView;
    this.imgHelp = imgHelp;
    this.layoutHelp = layoutHelp;
    this.layoutNext = layoutNext;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolbarSubTextbtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolbarSubTextbtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. When a parent is given it only shapes the root's
    // layout params, and addView below must not be reached with a null parent.
    View root = inflater.inflate(R.layout.item_toolbar_sub_textbtn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolbarSubTextbtnBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below on the first missing view.
    int id;
    missingId: {
      id = R.id.imgHelp;
      ImageView imgHelp = ViewBindings.findChildViewById(rootView, id);
      if (imgHelp == null) {
        break missingId;
      }

      id = R.id.layoutHelp;
      LinearLayout layoutHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelp == null) {
        break missingId;
      }

      id = R.id.layoutNext;
      LinearLayout layoutNext = ViewBindings.findChildViewById(rootView, id);
      if (layoutNext == null) {
        break missingId;
      }

      id = R.id.tvNext;
      // The generic lookup result is cast to NTextView on assignment, so a view of another class
      // under this ID throws ClassCastException instead of taking the missing-view path.
      NTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      return new ItemToolbarSubTextbtnBinding((LinearLayout) rootView, imgHelp, layoutHelp,
          layoutNext, tvNext);
    }
    // Turns the ID of the first absent view into its resource name for the message, for example
    // R.id.layoutNext when imgHelp and layoutHelp were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
