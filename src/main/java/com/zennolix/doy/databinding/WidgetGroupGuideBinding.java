/*
 * Binds the widget_group_guide layout, a ConstraintLayout root holding a CardView and an image
 * view, to typed fields. The inflate overloads build the layout and hand its root to bind. bind
 * looks up both children by id and builds the binding only when both exist; otherwise it throws,
 * naming the first id it could not find.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class WidgetGroupGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvGuide;

  @NonNull
  public final AppCompatImageView ivGuide;

  private WidgetGroupGuideBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvGuide,
      @NonNull AppCompatImageView ivGuide) {
    this.rootView = rootView;
    this.cvGuide = cvGuide;
    this.ivGuide = ivGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetGroupGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetGroupGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.widget_group_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetGroupGuideBinding bind(@NonNull View rootView) {
    // Breaks out of the labelled block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so if both views are absent the error names cv_guide, not
      // iv_guide.
      id = R.id.cv_guide;
      CardView cvGuide = ViewBindings.findChildViewById(rootView, id);
      if (cvGuide == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      AppCompatImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root has
      // another type.
      return new WidgetGroupGuideBinding((ConstraintLayout) rootView, cvGuide, ivGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
