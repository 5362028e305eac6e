/*
 * Gives typed, final access to the inquiry detail screen's toolbar and seven TextViews, either by
 * inflating the layout or by binding an existing view tree. Each path ends in bind, which resolves
 * the children one id at a time and stops at the first absent one. Only after all lookups succeed
 * does it cast the root to LinearLayout and call the private constructor, so a returned binding
 * never holds a null field.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarBackDone;

/**
 * Binding for R.layout.activity_inquiry_detail: the toolbar and the texts of one inquiry.
 */
public final class ActivityInquiryDetailBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, typed as LinearLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final TextView issueTypeText;

  @NonNull
  public final TextView noFeedbackView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ToolbarBackDone toolbar;

  private ActivityInquiryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentText,
      @NonNull TextView dateText,
      @NonNull TextView feedbackText,
      @NonNull TextView issueTypeText,
      @NonNull TextView noFeedbackView,
      @NonNull TextView statusText,
      @NonNull TextView titleText,
      @NonNull ToolbarBackDone toolbar) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.dateText = dateText;
    this.feedbackText = feedbackText;
    this.issueTypeText = issueTypeText;
    this.noFeedbackView = noFeedbackView;
    this.statusText = statusText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInquiryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so no parent supplies layout parameters
    // for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInquiryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so attachment happens only through the explicit
    // addView below. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_inquiry_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing view is reported by name in the NullPointerException.
   */
  @NonNull
  public static ActivityInquiryDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written. For example, if both status_text and toolbar are absent,
    // id is left at R.id.status_text when the block is exited, and that name is reported.
    missingId: {
      id = R.id.content_text;
      // The view's type is inferred from the variable, so a child with this id but a different
      // class raises ClassCastException here rather than being reported as missing.
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.feedback_text;
      TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.issue_type_text;
      TextView issueTypeText = ViewBindings.findChildViewById(rootView, id);
      if (issueTypeText == null) {
        break missingId;
      }

      id = R.id.no_feedback_view;
      TextView noFeedbackView = ViewBindings.findChildViewById(rootView, id);
      if (noFeedbackView == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarBackDone toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityInquiryDetailBinding((LinearLayout) rootView, contentText, dateText, feedbackText, issueTypeText, noFeedbackView, statusText, titleText, toolbar);
    }
    // Reached only by a break out of the labelled block; the successful path returns from inside
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
