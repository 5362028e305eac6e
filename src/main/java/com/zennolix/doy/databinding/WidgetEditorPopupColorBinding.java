/*
 * Binds the widget_editor_popup_color layout: a LinearLayout root holding a close ImageView and a
 * color LinearLayout, with the root also exposed as layoutRoot. It has the same shape as the main
 * color binding, but each type inflates and binds its own layout resource.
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

public final class WidgetEditorPopupColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout layoutColor;

  @NonNull
  public final LinearLayout layoutRoot;

  private WidgetEditorPopupColorBinding(@NonNull LinearLayout rootView,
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
  public static WidgetEditorPopupColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetEditorPopupColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, the view is added by
    // the addView call that follows, which needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_editor_popup_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetEditorPopupColorBinding bind(@NonNull View rootView) {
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

      // No lookup here: the root doubles as layoutRoot, so layoutRoot, rootView and getRoot all
      // refer to one object.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      return new WidgetEditorPopupColorBinding((LinearLayout) rootView, imgClose, layoutColor,
          layoutRoot);
    }
    // Reached only when imgClose or layoutColor is absent, with id naming whichever was checked
    // first and found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
