/*
 * Wraps the comp_tool_alignment layout: eight AppCompatImageButton children and the two
 * ConstraintLayout groups layoutHorizontal and layoutVertical under a ConstraintLayout root.
 * inflate builds the tree and passes its root to bind. bind looks up all ten children in a fixed
 * order. It either returns a binding with every field set or throws, naming the first id it could
 * not find, so callers read the public final fields directly and never see a null one.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class CompToolAlignmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every button here is an AppCompatImageButton; if the layout holds another class under one of
   * these ids, the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton btnBottom;

  @NonNull
  public final AppCompatImageButton btnCenter;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatImageButton btnJustify;

  @NonNull
  public final AppCompatImageButton btnLeft;

  @NonNull
  public final AppCompatImageButton btnMiddle;

  @NonNull
  public final AppCompatImageButton btnRight;

  @NonNull
  public final AppCompatImageButton btnTop;

  /**
   * The two group containers are required like the buttons, so a layout without either of them
   * cannot be bound.
   */
  @NonNull
  public final ConstraintLayout layoutHorizontal;

  @NonNull
  public final ConstraintLayout layoutVertical;

  /**
   * The argument order must match the call at the end of bind, which passes views in the order
   * they are looked up; most arguments share one type, so a swap would still compile.
   */
  private CompToolAlignmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBottom, @NonNull AppCompatImageButton btnCenter,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatImageButton btnJustify,
      @NonNull AppCompatImageButton btnLeft, @NonNull AppCompatImageButton btnMiddle,
      @NonNull AppCompatImageButton btnRight, @NonNull AppCompatImageButton btnTop,
      @NonNull ConstraintLayout layoutHorizontal, @NonNull ConstraintLayout layoutVertical) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.btnCenter = btnCenter;
    this.btnClose = btnClose;
    this.btnJustify = btnJustify;
    this.btnLeft = btnLeft;
    this.btnMiddle = btnMiddle;
    this.btnRight = btnRight;
    this.btnTop = btnTop;
    this.layoutHorizontal = layoutHorizontal;
    this.layoutVertical = layoutVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompToolAlignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompToolAlignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false returns the layout's own root, which bind needs;
    // true would return parent instead. Attaching is left to addView below.
    View root = inflater.inflate(R.layout.comp_tool_alignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompToolAlignmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run bottom, center, close, justify, left, middle, right, top, then the two layouts.
    // If btn_left and btn_top were both missing, the break after btn_left fires first, so only
    // btn_left is reported.
    missingId: {
      id = R.id.btn_bottom;
      AppCompatImageButton btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.btn_center;
      AppCompatImageButton btnCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnCenter == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_justify;
      AppCompatImageButton btnJustify = ViewBindings.findChildViewById(rootView, id);
      if (btnJustify == null) {
        break missingId;
      }

      id = R.id.btn_left;
      AppCompatImageButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_middle;
      AppCompatImageButton btnMiddle = ViewBindings.findChildViewById(rootView, id);
      if (btnMiddle == null) {
        break missingId;
      }

      id = R.id.btn_right;
      AppCompatImageButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btn_top;
      AppCompatImageButton btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.layout_horizontal;
      ConstraintLayout layoutHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (layoutHorizontal == null) {
        break missingId;
      }

      id = R.id.layout_vertical;
      ConstraintLayout layoutVertical = ViewBindings.findChildViewById(rootView, id);
      if (layoutVertical == null) {
        break missingId;
      }

      return new CompToolAlignmentBinding((ConstraintLayout) rootView, btnBottom, btnCenter,
          btnClose, btnJustify, btnLeft, btnMiddle, btnRight, btnTop, layoutHorizontal,
          layoutVertical);
    }
    // id holds the lookup that failed; getResourceName renders it as package:type/entry text for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
