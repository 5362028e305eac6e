/*
 * Wraps the item_sharebook layout, a LinearLayout root whose button, book-cover image,
 * FrameLayout, and status and title texts become final fields. inflate builds the tree and defers
 * to bind. bind searches the root's descendants for each id in field order and returns an instance
 * only if none is missing. The first missing id aborts the search and is reported by name in a
 * NullPointerException.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NButton;
import com.support.nam.widget.NImageView;
import com.support.nam.widget.NTextView;

public final class ItemSharebookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NButton btnCheck;

  @NonNull
  public final NImageView imgBookCover;

  @NonNull
  public final FrameLayout layoutBookCover;

  @NonNull
  public final NTextView tvStatus;

  @NonNull
  public final NTextView tvTitle;

  private ItemSharebookBinding(@NonNull LinearLayout rootView, @NonNull NButton btnCheck,
      @NonNull NImageView imgBookCover, @NonNull FrameLayout layoutBookCover,
      @NonNull NTextView tvStatus, @NonNull NTextView tvTitle) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.imgBookCover = imgBookCover;
    this.layoutBookCover = layoutBookCover;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSharebookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and has no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSharebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout parameters only. The add happens afterwards,
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sharebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSharebookBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnCheck;
      NButton btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.imgBookCover;
      NImageView imgBookCover = ViewBindings.findChildViewById(rootView, id);
      if (imgBookCover == null) {
        break missingId;
      }

      id = R.id.layoutBookCover;
      FrameLayout layoutBookCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutBookCover == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      NTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      NTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five lookups succeeded, so the root is cast to LinearLayout, the type that the root
      // field and getRoot use.
      return new ItemSharebookBinding((LinearLayout) rootView, btnCheck, imgBookCover,
          layoutBookCover, tvStatus, tvTitle);
    }
    // For example, a layout lacking tvStatus but holding the three earlier views leaves id at
    // R.id.tvStatus, so tvTitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
