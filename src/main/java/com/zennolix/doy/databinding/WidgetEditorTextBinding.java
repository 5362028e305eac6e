/*
 * Binds the text-editing toolbar layout to typed view references: inflate turns the
 * widget_editor_text layout into a view tree and passes its root to bind, or a caller hands an
 * already inflated tree straight to bind. bind looks up twelve child views by id in a fixed order,
 * and only when all are found does it build one immutable instance holding them plus the root.
 * Callers then read the public final fields to attach listeners or change contents, and use
 * getRoot to get the LinearLayout to place on screen.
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
import com.support.nam.widget.NTextView;

public final class WidgetEditorTextBinding implements ViewBinding {
  /**
   * Top view of the bound tree, kept private and handed out only through getRoot; bind casts it to
   * LinearLayout, so a layout whose top element is of another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFontSize;

  @NonNull
  public final ImageView imgGravity;

  @NonNull
  public final ImageView imgRotate;

  @NonNull
  public final ImageView imgTextColor;

  @NonNull
  public final ImageView imgTextDelete;

  @NonNull
  public final LinearLayout layoutColor;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutFont;

  @NonNull
  public final LinearLayout layoutFontSize;

  @NonNull
  public final LinearLayout layoutGravity;

  @NonNull
  public final LinearLayout layoutRotate;

  /**
   * Declared as NTextView, so if the view found under R.id.tvFontName is of another class, the
   * assignment in bind fails with a ClassCastException rather than returning null.
   */
  @NonNull
  public final NTextView tvFontName;

  /**
   * Private, so instances come only from bind, which passes only references it has already checked
   * for null; every field is therefore set once and never null.
   */
  private WidgetEditorTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFontSize,
      @NonNull ImageView imgGravity, @NonNull ImageView imgRotate, @NonNull ImageView imgTextColor,
      @NonNull ImageView imgTextDelete, @NonNull LinearLayout layoutColor,
      @NonNull LinearLayout layoutDelete, @NonNull LinearLayout layoutFont,
      @NonNull LinearLayout layoutFontSize, @NonNull LinearLayout layoutGravity,
      @NonNull LinearLayout layoutRotate, @NonNull NTextView tvFontName) {
    this.rootView = rootView;
    this.imgFontSize = imgFontSize;
    this.imgGravity = imgGravity;
    this.imgRotate = imgRotate;
    this.imgTextColor = imgTextColor;
    this.imgTextDelete = imgTextDelete;
    this.layoutColor = layoutColor;
    this.layoutDelete = layoutDelete;
    this.layoutFont = layoutFont;
    this.layoutFontSize = layoutFontSize;
    this.layoutGravity = layoutGravity;
    this.layoutRotate = layoutRotate;
    this.tvFontName = tvFontName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetEditorTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout attributes from XML are not applied and whoever adds getRoot later must supply
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetEditorTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater uses parent only to create matching
    // LayoutParams and returns the layout's own root; attaching by hand just below keeps bind
    // working on that root instead of on the parent.
    View root = inflater.inflate(R.layout.widget_editor_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetEditorTextBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Lookups run in the order below, so when several views are absent only the first in this
    // order is named, e.g. imgFontSize is reported before imgGravity even if both are missing.
    missingId: {
      id = R.id.imgFontSize;
      ImageView imgFontSize = ViewBindings.findChildViewById(rootView, id);
      if (imgFontSize == null) {
        break missingId;
      }

      id = R.id.imgGravity;
      ImageView imgGravity = ViewBindings.findChildViewById(rootView, id);
      if (imgGravity == null) {
        break missingId;
      }

      id = R.id.imgRotate;
      ImageView imgRotate = ViewBindings.findChildViewById(rootView, id);
      if (imgRotate == null) {
        break missingId;
      }

      id = R.id.imgTextColor;
      ImageView imgTextColor = ViewBindings.findChildViewById(rootView, id);
      if (imgTextColor == null) {
        break missingId;
      }

      id = R.id.imgTextDelete;
      ImageView imgTextDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgTextDelete == null) {
        break missingId;
      }

      id = R.id.layoutColor;
      LinearLayout layoutColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutColor == null) {
        break missingId;
      }

      id = R.id.layoutDelete;
      LinearLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layoutFont;
      LinearLayout layoutFont = ViewBindings.findChildViewById(rootView, id);
      if (layoutFont == null) {
        break missingId;
      }

      id = R.id.layoutFontSize;
      LinearLayout layoutFontSize = ViewBindings.findChildViewById(rootView, id);
      if (layoutFontSize == null) {
        break missingId;
      }

      id = R.id.layoutGravity;
      LinearLayout layoutGravity = ViewBindings.findChildViewById(rootView, id);
      if (layoutGravity == null) {
        break missingId;
      }

      id = R.id.layoutRotate;
      LinearLayout layoutRotate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRotate == null) {
        break missingId;
      }

      id = R.id.tvFontName;
      NTextView tvFontName = ViewBindings.findChildViewById(rootView, id);
      if (tvFontName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast requires the root of the tree
      // passed in to be a LinearLayout.
      return new WidgetEditorTextBinding((LinearLayout) rootView, imgFontSize, imgGravity, imgRotate,
          imgTextColor, imgTextDelete, layoutColor, layoutDelete, layoutFont, layoutFontSize,
          layoutGravity, layoutRotate, tvFontName);
    }
    // getResourceName gives the full name of the id that failed, in the form package:id/entry,
    // e.g. ending in id/layoutRotate when only that view is absent; it throws
    // Resources.NotFoundException instead if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, not a resource exception, so code that
    // wants to catch this failure must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
