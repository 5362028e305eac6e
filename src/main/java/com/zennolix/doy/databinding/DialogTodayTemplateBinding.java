/*
 * Binds the today-template dialog layout to typed references for its preview image, header and
 * preview containers, and three text views. inflate builds the tree and delegates to bind. bind
 * checks each child by id and returns the holder or throws an error naming the first absent id.
 * The root view also serves as layoutRoot.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class DialogTodayTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutPreview;

  /**
   * Filled from the cast root rather than a lookup, so it is always the same view as getRoot().
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AppCompatTextView tvClose;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvWrite;

  private DialogTodayTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPreview, @NonNull ConstraintLayout layoutHeader,
      @NonNull ConstraintLayout layoutPreview, @NonNull ConstraintLayout layoutRoot,
      @NonNull AppCompatTextView tvClose, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvWrite) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.layoutHeader = layoutHeader;
    this.layoutPreview = layoutPreview;
    this.layoutRoot = layoutRoot;
    this.tvClose = tvClose;
    this.tvMessage = tvMessage;
    this.tvWrite = tvWrite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTodayTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTodayTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The optional attach below adds the inflated root to the parent
    // afterwards.
    View root = inflater.inflate(R.layout.dialog_today_template, parent, false);
    // The parent must be non-null whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTodayTemplateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order matters only for error reporting: if both iv_preview and tv_close are missing,
    // iv_preview is named because it is checked first.
    missingId: {
      id = R.id.iv_preview;
      AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      ConstraintLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      // This cast runs after three lookups have succeeded. A root of the wrong type then fails
      // with a ClassCastException instead of a missing-view message.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.tv_close;
      AppCompatTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_write;
      AppCompatTextView tvWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvWrite == null) {
        break missingId;
      }

      // Reached only when the image, both inner containers and all three text views were found.
      return new DialogTodayTemplateBinding((ConstraintLayout) rootView, ivPreview, layoutHeader,
          layoutPreview, layoutRoot, tvClose, tvMessage, tvWrite);
    }
    // id still holds the id whose lookup returned null, and it is turned into a resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
