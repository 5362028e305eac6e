/*
 * Holds typed references to the button and two text views of the widget_estimate layout, whose
 * root must be a ConstraintLayout. Callers either call an inflate overload, which builds the
 * layout and passes its root to bind, or call bind directly on a view inflated elsewhere. Either
 * way bind resolves every view once, and the binding keeps those references for as long as it
 * lives. getRoot hands back the root so it can be set as content or added to a container.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class WidgetEstimateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnEstimate;

  @NonNull
  public final AppCompatTextView tvEstimateGuide;

  @NonNull
  public final AppCompatTextView tvEstimateTitle;

  private WidgetEstimateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnEstimate, @NonNull AppCompatTextView tvEstimateGuide,
      @NonNull AppCompatTextView tvEstimateTitle) {
    this.rootView = rootView;
    this.btnEstimate = btnEstimate;
    this.tvEstimateGuide = tvEstimateGuide;
    this.tvEstimateTitle = tvEstimateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetEstimateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetEstimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent to build layout params and attaching
    // is done by hand below; this means attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.widget_estimate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetEstimateBinding bind(@NonNull View rootView) {
    // Breaks out of the labelled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_estimate;
      AppCompatButton btnEstimate = ViewBindings.findChildViewById(rootView, id);
      if (btnEstimate == null) {
        break missingId;
      }

      id = R.id.tv_estimate_guide;
      AppCompatTextView tvEstimateGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateGuide == null) {
        break missingId;
      }

      id = R.id.tv_estimate_title;
      AppCompatTextView tvEstimateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a different root type throws
      // ClassCastException here even when all three children were found.
      return new WidgetEstimateBinding((ConstraintLayout) rootView, btnEstimate, tvEstimateGuide,
          tvEstimateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
