/*
 * Binds the item_fontdownload layout, a ConstraintLayout root carrying a font image and a status
 * text view. Both inflate overloads and direct callers pass through bind, which requires both
 * children and reports the first absent one by resource name.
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

import com.zennolix.doy.R;
import com.support.nam.widget.NImageView;
import com.support.nam.widget.NTextView;

public final class ItemFontdownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NImageView imgFont;

  @NonNull
  public final NTextView tvStatus;

  private ItemFontdownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull NImageView imgFont, @NonNull NTextView tvStatus) {
    this.rootView = rootView;
    this.imgFont = imgFont;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFontdownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFontdownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so the addView
    // below is the one place the root joins parent.
    View root = inflater.inflate(R.layout.item_fontdownload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFontdownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is img_font, then tv_status. When both are absent, only img_font appears in
      // the exception, because the block exits at the first null.
      id = R.id.img_font;
      NImageView imgFont = ViewBindings.findChildViewById(rootView, id);
      if (imgFont == null) {
        break missingId;
      }

      id = R.id.tv_status;
      NTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the fields are set only here, after both
      // lookups have succeeded.
      return new ItemFontdownloadBinding((ConstraintLayout) rootView, imgFont, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
