/*
 * Binds the item_writing_header layout, a LinearLayout root holding an NTextView, through the same
 * inflate-then-bind path, with the root itself exposed as layoutRoot.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NTextView;

public final class ItemWritingHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a lookup, so it can never
   * be missing.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final NTextView tvHeader;

  private ItemWritingHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRoot, @NonNull NTextView tvHeader) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWritingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWritingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below does the attaching, never the inflater, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_writing_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWritingHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before the tvHeader check.
      LinearLayout layoutRoot = (LinearLayout) rootView;
      id = R.id.tvHeader;
      // tvHeader is the only lookup, so a failure here is the only way to reach the missing-view
      // error.
      NTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new ItemWritingHeaderBinding((LinearLayout) rootView, layoutRoot, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
