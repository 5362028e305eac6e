/*
 * Binds the widget_editor_main_color layout, whose LinearLayout root holds a close ImageView and a
 * color LinearLayout. bind resolves the two children by id and throws on the first one missing.
 * The root itself fills both rootView and layoutRoot.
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

public final class WidgetEditorMainColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout layoutColor;

  @NonNull
  public final LinearLayout layoutRoot;

  private WidgetEditorMainColorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgClose, @NonNull LinearLayout layoutColor,
      @NonNull LinearLayout layoutRoot) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.layoutColor = layoutColor;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetEditorMainColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetEditorMainColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached by the addView call that
    // follows, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_editor_main_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetEditorMainColorBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor call and carries id, set to the failed lookup,
    // to the exception below.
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

      // layoutRoot is the root view itself, not a child lookup, so it can never be missing and is
      // the same object that getRoot returns.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      return new WidgetEditorMainColorBinding((LinearLayout) rootView, imgClose, layoutColor,
          layoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
