/*
 * Binds the comp_tool_rotate layout to typed fields: a close button, five rotate buttons, an angle
 * seek bar and an angle text view. Callers get a binding from inflate, which inflates
 * comp_tool_rotate and hands the root to bind, or by calling bind on a root they already hold.
 * bind resolves all eight children before building the object, so a caller may use every field
 * without null checks.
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

public final class CompToolRotateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatButton btnRotate1;

  @NonNull
  public final AppCompatButton btnRotate2;

  @NonNull
  public final AppCompatButton btnRotate3;

  @NonNull
  public final AppCompatButton btnRotate4;

  @NonNull
  public final AppCompatButton btnRotate5;

  @NonNull
  public final AppCompatSeekBar sbAngle;

  @NonNull
  public final AppCompatTextView tvAngle;

  private CompToolRotateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatButton btnRotate1,
      @NonNull AppCompatButton btnRotate2, @NonNull AppCompatButton btnRotate3,
      @NonNull AppCompatButton btnRotate4, @NonNull AppCompatButton btnRotate5,
      @NonNull AppCompatSeekBar sbAngle, @NonNull AppCompatTextView tvAngle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRotate1 = btnRotate1;
    this.btnRotate2 = btnRotate2;
    this.btnRotate3 = btnRotate3;
    this.btnRotate4 = btnRotate4;
    this.btnRotate5 = btnRotate5;
    this.sbAngle = sbAngle;
    this.tvAngle = tvAngle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompToolRotateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompToolRotateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the parent's layout parameters for
    // the root, while the flag alone decides attachment. An attachToParent of true with a null
    // parent ends in a NullPointerException on addView.
    View root = inflater.inflate(R.layout.comp_tool_rotate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompToolRotateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run in field order, so when several views are missing, only the first one checked is
    // reported, starting with btnClose.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRotate1;
      // The generic lookup returns whatever view has the id, and the assignment casts it. A view
      // of another type under this id throws ClassCastException here rather than the missing-view
      // error.
      AppCompatButton btnRotate1 = ViewBindings.findChildViewById(rootView, id);
      if (btnRotate1 == null) {
        break missingId;
      }

      id = R.id.btnRotate2;
      AppCompatButton btnRotate2 = ViewBindings.findChildViewById(rootView, id);
      if (btnRotate2 == null) {
        break missingId;
      }

      id = R.id.btnRotate3;
      AppCompatButton btnRotate3 = ViewBindings.findChildViewById(rootView, id);
      if (btnRotate3 == null) {
        break missingId;
      }

      id = R.id.btnRotate4;
      AppCompatButton btnRotate4 = ViewBindings.findChildViewById(rootView, id);
      if (btnRotate4 == null) {
        break missingId;
      }

      id = R.id.btnRotate5;
      AppCompatButton btnRotate5 = ViewBindings.findChildViewById(rootView, id);
      if (btnRotate5 == null) {
        break missingId;
      }

      id = R.id.sbAngle;
      AppCompatSeekBar sbAngle = ViewBindings.findChildViewById(rootView, id);
      if (sbAngle == null) {
        break missingId;
      }

      id = R.id.tvAngle;
      AppCompatTextView tvAngle = ViewBindings.findChildViewById(rootView, id);
      if (tvAngle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root itself must be a ConstraintLayout
      // or this cast throws.
      return new CompToolRotateBinding((ConstraintLayout) rootView, btnClose, btnRotate1, btnRotate2,
          btnRotate3, btnRotate4, btnRotate5, sbAngle, tvAngle);
    }
    // Example: if btnRotate3 is absent, id was last set to R.id.btnRotate3 before the break, so
    // the message names that id and not an earlier one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
