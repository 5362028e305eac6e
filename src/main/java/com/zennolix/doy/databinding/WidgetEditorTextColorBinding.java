/*
 * Binds the text-color panel layout: inflate builds the widget_editor_text_color tree and hands
 * its root to bind, which looks up five child views by id and wraps them, together with the root,
 * in one immutable instance. The root is exposed twice, through getRoot and as the public field
 * layoutRoot, and callers work with the panel through the public fields.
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

public final class WidgetEditorTextColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout layoutColor;

  /**
   * Same object as rootView; public, while rootView itself stays private behind getRoot.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutTextAllColor;

  @NonNull
  public final LinearLayout layoutTextBgColor;

  @NonNull
  public final LinearLayout layoutTextColor;

  private WidgetEditorTextColorBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull LinearLayout layoutColor, @NonNull LinearLayout layoutRoot,
      @NonNull LinearLayout layoutTextAllColor, @NonNull LinearLayout layoutTextBgColor,
      @NonNull LinearLayout layoutTextColor) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.layoutColor = layoutColor;
    this.layoutRoot = layoutRoot;
    this.layoutTextAllColor = layoutTextAllColor;
    this.layoutTextBgColor = layoutTextBgColor;
    this.layoutTextColor = layoutTextColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetEditorTextColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetEditorTextColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned View is the panel's own root, which bind needs; a
    // non-null parent only supplies LayoutParams, and the caller adds getRoot to a container when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.widget_editor_text_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetEditorTextColorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layoutColor;
      LinearLayout layoutColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutColor == null) {
        break missingId;
      }

      // Taken from rootView by cast, not by id, because ViewBindings.findChildViewById searches
      // only below rootView and would never match the root itself; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.layoutTextAllColor;
      LinearLayout layoutTextAllColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextAllColor == null) {
        break missingId;
      }

      id = R.id.layoutTextBgColor;
      LinearLayout layoutTextBgColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextBgColor == null) {
        break missingId;
      }

      id = R.id.layoutTextColor;
      LinearLayout layoutTextColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextColor == null) {
        break missingId;
      }

      // rootView and layoutRoot are passed as the same reference.
      return new WidgetEditorTextColorBinding((LinearLayout) rootView, imgClose, layoutColor,
          layoutRoot, layoutTextAllColor, layoutTextBgColor, layoutTextColor);
    }
    // If layoutTextBgColor is the only missing view, id still holds R.id.layoutTextBgColor here,
    // since later lookups never ran, and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
