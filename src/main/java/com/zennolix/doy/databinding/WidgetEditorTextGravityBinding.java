/*
 * Binds the text-alignment panel layout: inflate builds widget_editor_text_gravity and bind pulls
 * out the close image and seven option rows named for alignments, each by its id. Unlike the other
 * panels in this package, bind casts the root only after every lookup has passed, just before
 * building the instance. The finished instance is immutable; callers work through its public
 * fields and reach the same root through getRoot or layoutRoot.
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

public final class WidgetEditorTextGravityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout layoutGravityBottom;

  @NonNull
  public final LinearLayout layoutGravityCenter;

  @NonNull
  public final LinearLayout layoutGravityJustify;

  @NonNull
  public final LinearLayout layoutGravityLeft;

  @NonNull
  public final LinearLayout layoutGravityMid;

  @NonNull
  public final LinearLayout layoutGravityRight;

  @NonNull
  public final LinearLayout layoutGravityTop;

  /**
   * Same reference as rootView; it comes last both in the field list and in the constructor
   * arguments.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  /**
   * Argument order must match bind's call exactly: eight parameters of type LinearLayout follow
   * imgClose, so swapping two would still compile and would quietly bind the wrong rows.
   */
  private WidgetEditorTextGravityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgClose, @NonNull LinearLayout layoutGravityBottom,
      @NonNull LinearLayout layoutGravityCenter, @NonNull LinearLayout layoutGravityJustify,
      @NonNull LinearLayout layoutGravityLeft, @NonNull LinearLayout layoutGravityMid,
      @NonNull LinearLayout layoutGravityRight, @NonNull LinearLayout layoutGravityTop,
      @NonNull LinearLayout layoutRoot) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.layoutGravityBottom = layoutGravityBottom;
    this.layoutGravityCenter = layoutGravityCenter;
    this.layoutGravityJustify = layoutGravityJustify;
    this.layoutGravityLeft = layoutGravityLeft;
    this.layoutGravityMid = layoutGravityMid;
    this.layoutGravityRight = layoutGravityRight;
    this.layoutGravityTop = layoutGravityTop;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetEditorTextGravityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetEditorTextGravityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the panel's own root for bind; when
    // attachToParent is set, the root is added to parent by hand afterwards.
    View root = inflater.inflate(R.layout.widget_editor_text_gravity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetEditorTextGravityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Checks run bottom, center, justify, left, mid, right, top, alphabetical by id name, so with
    // both the left and the top rows missing the message names layoutGravityLeft.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layoutGravityBottom;
      LinearLayout layoutGravityBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutGravityBottom == null) {
        break missingId;
      }

      id = R.id.layoutGravityCenter;
      LinearLayout layoutGravityCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutGravityCenter == null) {
        break missingId;
      }

      id = R.id.layoutGravityJustify;
      LinearLayout layoutGravityJustify = ViewBindings.findChildViewById(rootView, id);
      if (layoutGravityJustify == null) {
        break missingId;
      }

      id = R.id.layoutGravityLeft;
      LinearLayout layoutGravityLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutGravityLeft == null) {
        break missingId;
      }

      id = R.id.layoutGravityMid;
      LinearLayout layoutGravityMid = ViewBindings.findChildViewById(rootView, id);
      if (layoutGravityMid == null) {
        break missingId;
      }

      id = R.id.layoutGravityRight;
      LinearLayout layoutGravityRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutGravityRight == null) {
        break missingId;
      }

      id = R.id.layoutGravityTop;
      LinearLayout layoutGravityTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutGravityTop == null) {
        break missingId;
      }

      // Never looked up by id, because findChildViewById only searches beneath rootView; the cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      return new WidgetEditorTextGravityBinding((LinearLayout) rootView, imgClose,
          layoutGravityBottom, layoutGravityCenter, layoutGravityJustify, layoutGravityLeft,
          layoutGravityMid, layoutGravityRight, layoutGravityTop, layoutRoot);
    }
    // id holds the last id tried, e.g. R.id.layoutGravityTop if only the top row is absent, and
    // its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
