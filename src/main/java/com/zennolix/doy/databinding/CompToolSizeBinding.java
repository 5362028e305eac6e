/*
 * Wraps the comp_tool_size layout in an object whose fields point at its close button, five size
 * buttons, a size seek bar and a size text view. inflate creates the view tree and forwards its
 * root to bind. Only bind finds the children and calls the private constructor. Every field is
 * therefore non-null once an instance exists, and a layout missing any of the eight views fails at
 * bind rather than later.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

/**
 * Fields are final and public, and getRoot returns the same ConstraintLayout that bind received.
 */
public final class CompToolSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatButton btnSize1;

  @NonNull
  public final AppCompatButton btnSize2;

  @NonNull
  public final AppCompatButton btnSize3;

  @NonNull
  public final AppCompatButton btnSize4;

  @NonNull
  public final AppCompatButton btnSize5;

  @NonNull
  public final AppCompatSeekBar sbSize;

  @NonNull
  public final AppCompatTextView tvSize;

  private CompToolSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatButton btnSize1,
      @NonNull AppCompatButton btnSize2, @NonNull AppCompatButton btnSize3,
      @NonNull AppCompatButton btnSize4, @NonNull AppCompatButton btnSize5,
      @NonNull AppCompatSeekBar sbSize, @NonNull AppCompatTextView tvSize) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSize1 = btnSize1;
    this.btnSize2 = btnSize2;
    this.btnSize3 = btnSize3;
    this.btnSize4 = btnSize4;
    this.btnSize5 = btnSize5;
    this.sbSize = sbSize;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompToolSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompToolSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, and the root is handed to bind
    // either way.
    View root = inflater.inflate(R.layout.comp_tool_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompToolSizeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The labelled block has two exits: the return inside it on success, or any break, which falls
    // through to the throw below.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSize1;
      AppCompatButton btnSize1 = ViewBindings.findChildViewById(rootView, id);
      if (btnSize1 == null) {
        break missingId;
      }

      id = R.id.btnSize2;
      AppCompatButton btnSize2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSize2 == null) {
        break missingId;
      }

      id = R.id.btnSize3;
      AppCompatButton btnSize3 = ViewBindings.findChildViewById(rootView, id);
      if (btnSize3 == null) {
        break missingId;
      }

      id = R.id.btnSize4;
      AppCompatButton btnSize4 = ViewBindings.findChildViewById(rootView, id);
      if (btnSize4 == null) {
        break missingId;
      }

      id = R.id.btnSize5;
      AppCompatButton btnSize5 = ViewBindings.findChildViewById(rootView, id);
      if (btnSize5 == null) {
        break missingId;
      }

      id = R.id.sbSize;
      // The variable's type decides the cast, so a view with this id that is not an
      // AppCompatSeekBar throws ClassCastException on assignment.
      AppCompatSeekBar sbSize = ViewBindings.findChildViewById(rootView, id);
      if (sbSize == null) {
        break missingId;
      }

      id = R.id.tvSize;
      AppCompatTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      return new CompToolSizeBinding((ConstraintLayout) rootView, btnClose, btnSize1, btnSize2,
          btnSize3, btnSize4, btnSize5, sbSize, tvSize);
    }
    // Example: a layout lacking only tvSize passes the seven earlier checks, breaks with id set to
    // R.id.tvSize, and throws naming that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
