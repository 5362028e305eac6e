/*
 * Binds the widget_editor_main layout, a LinearLayout root containing five LinearLayouts for
 * adding an image, adding text, background, changing color and templates. Callers either inflate a
 * new tree, optionally attaching it to a parent, or call bind on an existing one. Both paths check
 * that all five ids resolve before the binding is constructed. The constructor is private and only
 * bind calls it, so every field is set once and is never null.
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

public final class WidgetEditorMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAddImage;

  @NonNull
  public final LinearLayout layoutAddText;

  @NonNull
  public final LinearLayout layoutBg;

  @NonNull
  public final LinearLayout layoutChangeColor;

  @NonNull
  public final LinearLayout layoutTemplate;

  private WidgetEditorMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAddImage, @NonNull LinearLayout layoutAddText,
      @NonNull LinearLayout layoutBg, @NonNull LinearLayout layoutChangeColor,
      @NonNull LinearLayout layoutTemplate) {
    this.rootView = rootView;
    this.layoutAddImage = layoutAddImage;
    this.layoutAddText = layoutAddText;
    this.layoutBg = layoutBg;
    this.layoutChangeColor = layoutChangeColor;
    this.layoutTemplate = layoutTemplate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetEditorMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the returned root is not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetEditorMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_editor_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetEditorMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below rootView, so these ids must belong to descendants, not to
      // the root itself.
      id = R.id.layoutAddImage;
      LinearLayout layoutAddImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddImage == null) {
        break missingId;
      }

      id = R.id.layoutAddText;
      LinearLayout layoutAddText = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddText == null) {
        break missingId;
      }

      id = R.id.layoutBg;
      LinearLayout layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.layoutChangeColor;
      LinearLayout layoutChangeColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangeColor == null) {
        break missingId;
      }

      id = R.id.layoutTemplate;
      LinearLayout layoutTemplate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemplate == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout, matching getRoot's return
      // type.
      return new WidgetEditorMainBinding((LinearLayout) rootView, layoutAddImage, layoutAddText,
          layoutBg, layoutChangeColor, layoutTemplate);
    }
    // Reached only via a break. For example, if layoutBg is absent, id is R.id.layoutBg and the
    // exception names it, while layoutChangeColor and layoutTemplate are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
