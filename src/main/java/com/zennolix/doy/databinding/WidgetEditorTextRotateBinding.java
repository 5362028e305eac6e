/*
 * Binds the text-rotation panel layout, laid out like the font-size panel: five numbered preset
 * buttons, a close image, a SeekBar and a text view, with the LinearLayout root held both as
 * rootView and as layoutRoot. inflate produces the widget_editor_text_rotate tree and hands its
 * root to bind, which resolves the eight children in field order and throws at the first absent
 * one. The resulting instance is immutable, and callers drive the panel only through its public
 * fields.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NButton;
import com.support.nam.widget.NTextView;

public final class WidgetEditorTextRotateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned in bind from findChildViewById's generic result, so a view under this id of a class
   * other than NButton fails there with a ClassCastException.
   */
  @NonNull
  public final NButton btnTextRotate01;

  @NonNull
  public final NButton btnTextRotate02;

  @NonNull
  public final NButton btnTextRotate03;

  @NonNull
  public final NButton btnTextRotate04;

  @NonNull
  public final NButton btnTextRotate05;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout layoutRoot;

  /**
   * Held only as a SeekBar reference; its range and progress come from the layout or from callers,
   * and this class reads nothing from it.
   */
  @NonNull
  public final SeekBar sbRotate;

  @NonNull
  public final NTextView tvRotate;

  private WidgetEditorTextRotateBinding(@NonNull LinearLayout rootView,
      @NonNull NButton btnTextRotate01, @NonNull NButton btnTextRotate02,
      @NonNull NButton btnTextRotate03, @NonNull NButton btnTextRotate04,
      @NonNull NButton btnTextRotate05, @NonNull ImageView imgClose,
      @NonNull LinearLayout layoutRoot, @NonNull SeekBar sbRotate, @NonNull NTextView tvRotate) {
    this.rootView = rootView;
    this.btnTextRotate01 = btnTextRotate01;
    this.btnTextRotate02 = btnTextRotate02;
    this.btnTextRotate03 = btnTextRotate03;
    this.btnTextRotate04 = btnTextRotate04;
    this.btnTextRotate05 = btnTextRotate05;
    this.imgClose = imgClose;
    this.layoutRoot = layoutRoot;
    this.sbRotate = sbRotate;
    this.tvRotate = tvRotate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetEditorTextRotateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout attributes from XML are not turned into LayoutParams, so
    // the caller must set params when adding getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetEditorTextRotateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is this panel's root; a given parent only supplies
    // LayoutParams, and the root is added to it below when asked.
    View root = inflater.inflate(R.layout.widget_editor_text_rotate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetEditorTextRotateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.btnTextRotate01;
      NButton btnTextRotate01 = ViewBindings.findChildViewById(rootView, id);
      if (btnTextRotate01 == null) {
        break missingId;
      }

      id = R.id.btnTextRotate02;
      NButton btnTextRotate02 = ViewBindings.findChildViewById(rootView, id);
      if (btnTextRotate02 == null) {
        break missingId;
      }

      id = R.id.btnTextRotate03;
      NButton btnTextRotate03 = ViewBindings.findChildViewById(rootView, id);
      if (btnTextRotate03 == null) {
        break missingId;
      }

      id = R.id.btnTextRotate04;
      NButton btnTextRotate04 = ViewBindings.findChildViewById(rootView, id);
      if (btnTextRotate04 == null) {
        break missingId;
      }

      id = R.id.btnTextRotate05;
      NButton btnTextRotate05 = ViewBindings.findChildViewById(rootView, id);
      if (btnTextRotate05 == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // rootView is cast, not searched, since findChildViewById looks only at descendants; so bind
      // does not need the root to carry any id.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.sbRotate;
      SeekBar sbRotate = ViewBindings.findChildViewById(rootView, id);
      if (sbRotate == null) {
        break missingId;
      }

      id = R.id.tvRotate;
      NTextView tvRotate = ViewBindings.findChildViewById(rootView, id);
      if (tvRotate == null) {
        break missingId;
      }

      return new WidgetEditorTextRotateBinding((LinearLayout) rootView, btnTextRotate01,
          btnTextRotate02, btnTextRotate03, btnTextRotate04, btnTextRotate05, imgClose, layoutRoot,
          sbRotate, tvRotate);
    }
    // For a missing tvRotate, id holds R.id.tvRotate and the resource name ends in id/tvRotate.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as a NullPointerException, so a caller that wants to recover from a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
