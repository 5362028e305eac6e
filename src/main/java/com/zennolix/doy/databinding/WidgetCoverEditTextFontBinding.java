/*
 * Binds the widget_cover_edit_text_font layout, whose FrameLayout root holds a close ImageView, a
 * LinearLayout named layoutFontDownload and a RecyclerView. The two inflate overloads both end in
 * bind, which resolves the three children in order. It builds the binding only when all three are
 * present and otherwise throws, naming the first missing id.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class WidgetCoverEditTextFontBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout layoutFontDownload;

  @NonNull
  public final RecyclerView rvFont;

  private WidgetCoverEditTextFontBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgClose, @NonNull LinearLayout layoutFontDownload,
      @NonNull RecyclerView rvFont) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.layoutFontDownload = layoutFontDownload;
    this.rvFont = rvFont;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCoverEditTextFontBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCoverEditTextFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_cover_edit_text_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCoverEditTextFontBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run imgClose, then layoutFontDownload, then rvFont. If imgClose is found but
    // layoutFontDownload is not, the break leaves id at R.id.layoutFontDownload, the message names
    // that view, and rvFont is never checked.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layoutFontDownload;
      LinearLayout layoutFontDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutFontDownload == null) {
        break missingId;
      }

      id = R.id.rvFont;
      RecyclerView rvFont = ViewBindings.findChildViewById(rootView, id);
      if (rvFont == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a FrameLayout, or this throws
      // ClassCastException.
      return new WidgetCoverEditTextFontBinding((FrameLayout) rootView, imgClose,
          layoutFontDownload, rvFont);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
