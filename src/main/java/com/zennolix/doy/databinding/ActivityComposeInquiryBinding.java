/*
 * Binds the inquiry form layout: two check boxes, three text fields, an issue-type spinner, a
 * container and a ToolbarPrevNext toolbar, all under a LinearLayout root. inflate produces the
 * view tree, and bind resolves the eight ids in order. The binding is built only if none of them
 * is missing. Through the toolbar field, a screen can reach the prev, next and help buttons and
 * their listener.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarPrevNext;

/**
 * Binding for R.layout.activity_compose_inquiry: the toolbar and the fields of an inquiry being written.
 */
public final class ActivityComposeInquiryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbAgree;

  @NonNull
  public final AppCompatCheckBox cbSecret;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etTitle;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final AppCompatSpinner spinnerIssueType;

  /**
   * A ToolbarPrevNext, so setListener, setNextEnabled and the other toolbar setters are reached
   * through this field.
   */
  @NonNull
  public final ToolbarPrevNext toolbar;

  /**
   * Stores exactly what bind found; it checks nothing itself.
   */
  private ActivityComposeInquiryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbAgree,
      @NonNull AppCompatCheckBox cbSecret,
      @NonNull AppCompatEditText etContent,
      @NonNull AppCompatEditText etPhone,
      @NonNull AppCompatEditText etTitle,
      @NonNull LinearLayout layoutContainer,
      @NonNull AppCompatSpinner spinnerIssueType,
      @NonNull ToolbarPrevNext toolbar) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.cbSecret = cbSecret;
    this.etContent = etContent;
    this.etPhone = etPhone;
    this.etTitle = etTitle;
    this.layoutContainer = layoutContainer;
    this.spinnerIssueType = spinnerIssueType;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComposeInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComposeInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own top view, which bind
    // needs. Adding it to parent afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_compose_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing view is reported by name in the NullPointerException.
   */
  @NonNull
  public static ActivityComposeInquiryBinding bind(@NonNull View rootView) {
    // Updated before each of the eight lookups, so it always names the one being tried.
    int id;
    missingId: {
      // Lookups follow field-name order. For example, with et_phone and et_title both missing, the
      // exception names et_phone, and et_title is never checked.
      id = R.id.cb_agree;
      AppCompatCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.cb_secret;
      AppCompatCheckBox cbSecret = ViewBindings.findChildViewById(rootView, id);
      if (cbSecret == null) {
        break missingId;
      }

      id = R.id.et_content;
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_title;
      AppCompatEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.spinner_issue_type;
      AppCompatSpinner spinnerIssueType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIssueType == null) {
        break missingId;
      }

      // toolbar is checked last, so a layout lacking only the toolbar still passes the seven
      // earlier lookups first.
      id = R.id.toolbar;
      ToolbarPrevNext toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight views exist; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityComposeInquiryBinding((LinearLayout) rootView, cbAgree, cbSecret, etContent, etPhone, etTitle, layoutContainer, spinnerIssueType, toolbar);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
