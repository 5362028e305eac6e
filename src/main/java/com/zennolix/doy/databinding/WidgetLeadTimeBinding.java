/*
 * Binds the widget_lead_time layout: a ConstraintLayout root holding four nested ConstraintLayout
 * rows, each paired with one AppCompatTextView for the making, review, shipping and total day
 * values. inflate creates the layout and hands its root to bind. bind looks up all eight children
 * before building the binding, so a returned binding always has every field set. Each row can be
 * reached either as its container or through its text view.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class WidgetLeadTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four layout fields are containers below the root, distinct from rootView even though they
   * share its type.
   */
  @NonNull
  public final ConstraintLayout layoutMakingDay;

  @NonNull
  public final ConstraintLayout layoutReviewDay;

  @NonNull
  public final ConstraintLayout layoutShippingDay;

  @NonNull
  public final ConstraintLayout layoutTotalDay;

  @NonNull
  public final AppCompatTextView tvMakingDay;

  @NonNull
  public final AppCompatTextView tvReviewDay;

  @NonNull
  public final AppCompatTextView tvShippingDay;

  @NonNull
  public final AppCompatTextView tvTotalDay;

  private WidgetLeadTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutMakingDay, @NonNull ConstraintLayout layoutReviewDay,
      @NonNull ConstraintLayout layoutShippingDay, @NonNull ConstraintLayout layoutTotalDay,
      @NonNull AppCompatTextView tvMakingDay, @NonNull AppCompatTextView tvReviewDay,
      @NonNull AppCompatTextView tvShippingDay, @NonNull AppCompatTextView tvTotalDay) {
    this.rootView = rootView;
    this.layoutMakingDay = layoutMakingDay;
    this.layoutReviewDay = layoutReviewDay;
    this.layoutShippingDay = layoutShippingDay;
    this.layoutTotalDay = layoutTotalDay;
    this.tvMakingDay = tvMakingDay;
    this.tvReviewDay = tvReviewDay;
    this.tvShippingDay = tvShippingDay;
    this.tvTotalDay = tvTotalDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLeadTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLeadTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so parent only supplies layout params; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.widget_lead_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLeadTimeBinding bind(@NonNull View rootView) {
    // Breaks out of the labelled block with the id of the first missing view.
    int id;
    // All four containers are looked up before any text view; if a container and its text view are
    // both missing, the error names the container's id.
    missingId: {
      id = R.id.layout_making_day;
      ConstraintLayout layoutMakingDay = ViewBindings.findChildViewById(rootView, id);
      if (layoutMakingDay == null) {
        break missingId;
      }

      id = R.id.layout_review_day;
      ConstraintLayout layoutReviewDay = ViewBindings.findChildViewById(rootView, id);
      if (layoutReviewDay == null) {
        break missingId;
      }

      id = R.id.layout_shipping_day;
      ConstraintLayout layoutShippingDay = ViewBindings.findChildViewById(rootView, id);
      if (layoutShippingDay == null) {
        break missingId;
      }

      id = R.id.layout_total_day;
      ConstraintLayout layoutTotalDay = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalDay == null) {
        break missingId;
      }

      // Each text view is found anywhere below the root rather than searched for inside its own
      // row layout.
      id = R.id.tv_making_day;
      AppCompatTextView tvMakingDay = ViewBindings.findChildViewById(rootView, id);
      if (tvMakingDay == null) {
        break missingId;
      }

      id = R.id.tv_review_day;
      AppCompatTextView tvReviewDay = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewDay == null) {
        break missingId;
      }

      id = R.id.tv_shipping_day;
      AppCompatTextView tvShippingDay = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingDay == null) {
        break missingId;
      }

      id = R.id.tv_total_day;
      AppCompatTextView tvTotalDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDay == null) {
        break missingId;
      }

      // The root cast is separate from the four nested ConstraintLayout lookups; a root that is
      // not a ConstraintLayout throws ClassCastException here.
      return new WidgetLeadTimeBinding((ConstraintLayout) rootView, layoutMakingDay,
          layoutReviewDay, layoutShippingDay, layoutTotalDay, tvMakingDay, tvReviewDay,
          tvShippingDay, tvTotalDay);
    }
    // id still holds the failed lookup's id, so the message names exactly one missing view even if
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
