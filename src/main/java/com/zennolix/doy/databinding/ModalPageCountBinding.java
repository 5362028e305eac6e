/*
 * Finds the twenty-four named child views of the modal_page_count layout and stores them with the
 * ConstraintLayout root in final fields. These are the minus and plus page buttons, a product
 * spinner and image, two plain views, five container layouts and thirteen text views. inflate
 * builds the layout from its resource and passes the root to bind, while bind can also wrap a root
 * inflated elsewhere. The class only holds view references and computes no counts or prices
 * itself.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

/**
 * Implements ViewBinding so the root is reached through getRoot like any other binding; every
 * other view is a public final field read directly.
 */
public final class ModalPageCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnMinusPage;

  @NonNull
  public final AppCompatImageButton btnPlusPage;

  /**
   * Declared as plain View, so bind accepts any view class under the divider id and only checks
   * that it exists; grayBox is held the same way.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View grayBox;

  /**
   * ivProduct uses the platform ImageView class while the buttons use AppCompat classes; each
   * declared type has to be the class the layout places under that id or a superclass of it.
   */
  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ConstraintLayout layoutBasePage;

  @NonNull
  public final ConstraintLayout layoutGuide;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutPageChange;

  @NonNull
  public final ConstraintLayout layoutPrice;

  @NonNull
  public final AppCompatSpinner spinnerProduct;

  @NonNull
  public final AppCompatTextView tvAddedPageLabel;

  @NonNull
  public final AppCompatTextView tvAdditionalPrice;

  @NonNull
  public final AppCompatTextView tvAdditionalPriceLabel;

  @NonNull
  public final AppCompatTextView tvBasePageCount;

  @NonNull
  public final AppCompatTextView tvBasePageLabel;

  @NonNull
  public final AppCompatTextView tvBasePrice;

  @NonNull
  public final AppCompatTextView tvBasePriceLabel;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvDone;

  @NonNull
  public final AppCompatTextView tvP;

  @NonNull
  public final AppCompatTextView tvPage;

  @NonNull
  public final AppCompatTextView tvTotal;

  @NonNull
  public final AppCompatTextView tvTotalLabel;

  /**
   * Private; its only caller is bind, which passes the twenty-four children in field order, each
   * already checked against null.
   */
  private ModalPageCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnMinusPage, @NonNull AppCompatImageButton btnPlusPage,
      @NonNull View divider, @NonNull View grayBox, @NonNull ImageView ivProduct,
      @NonNull ConstraintLayout layoutBasePage, @NonNull ConstraintLayout layoutGuide,
      @NonNull ConstraintLayout layoutHeader, @NonNull ConstraintLayout layoutPageChange,
      @NonNull ConstraintLayout layoutPrice, @NonNull AppCompatSpinner spinnerProduct,
      @NonNull AppCompatTextView tvAddedPageLabel, @NonNull AppCompatTextView tvAdditionalPrice,
      @NonNull AppCompatTextView tvAdditionalPriceLabel, @NonNull AppCompatTextView tvBasePageCount,
      @NonNull AppCompatTextView tvBasePageLabel, @NonNull AppCompatTextView tvBasePrice,
      @NonNull AppCompatTextView tvBasePriceLabel, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvDone, @NonNull AppCompatTextView tvP,
      @NonNull AppCompatTextView tvPage, @NonNull AppCompatTextView tvTotal,
      @NonNull AppCompatTextView tvTotalLabel) {
    this.rootView = rootView;
    this.btnMinusPage = btnMinusPage;
    this.btnPlusPage = btnPlusPage;
    this.divider = divider;
    this.grayBox = grayBox;
    this.ivProduct = ivProduct;
    this.layoutBasePage = layoutBasePage;
    this.layoutGuide = layoutGuide;
    this.layoutHeader = layoutHeader;
    this.layoutPageChange = layoutPageChange;
    this.layoutPrice = layoutPrice;
    this.spinnerProduct = spinnerProduct;
    this.tvAddedPageLabel = tvAddedPageLabel;
    this.tvAdditionalPrice = tvAdditionalPrice;
    this.tvAdditionalPriceLabel = tvAdditionalPriceLabel;
    this.tvBasePageCount = tvBasePageCount;
    this.tvBasePageLabel = tvBasePageLabel;
    this.tvBasePrice = tvBasePrice;
    this.tvBasePriceLabel = tvBasePriceLabel;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.tvP = tvP;
    this.tvPage = tvPage;
    this.tvTotal = tvTotal;
    this.tvTotalLabel = tvTotalLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, cast to ConstraintLayout; every call returns the same
    // object.
    return rootView;
  }

  @NonNull
  public static ModalPageCountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalPageCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's result the new root; when a parent is given, it still
    // supplies LayoutParams matching its type.
    View root = inflater.inflate(R.layout.modal_page_count, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind throws for a missing view the root stays
      // attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalPageCountBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block used as an early exit: any failed lookup jumps past the constructor call to
    // the error code below, with the failing id left in id.
    missingId: {
      id = R.id.btn_minus_page;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing has this id.
      AppCompatImageButton btnMinusPage = ViewBindings.findChildViewById(rootView, id);
      if (btnMinusPage == null) {
        break missingId;
      }

      id = R.id.btn_plus_page;
      AppCompatImageButton btnPlusPage = ViewBindings.findChildViewById(rootView, id);
      if (btnPlusPage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.gray_box;
      View grayBox = ViewBindings.findChildViewById(rootView, id);
      if (grayBox == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.layout_base_page;
      ConstraintLayout layoutBasePage = ViewBindings.findChildViewById(rootView, id);
      if (layoutBasePage == null) {
        break missingId;
      }

      id = R.id.layout_guide;
      ConstraintLayout layoutGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuide == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_page_change;
      ConstraintLayout layoutPageChange = ViewBindings.findChildViewById(rootView, id);
      if (layoutPageChange == null) {
        break missingId;
      }

      id = R.id.layout_price;
      ConstraintLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.spinner_product;
      // The spinner is only located here; no adapter or selection is set anywhere in this class.
      AppCompatSpinner spinnerProduct = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProduct == null) {
        break missingId;
      }

      id = R.id.tv_added_page_label;
      AppCompatTextView tvAddedPageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddedPageLabel == null) {
        break missingId;
      }

      id = R.id.tv_additional_price;
      AppCompatTextView tvAdditionalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalPrice == null) {
        break missingId;
      }

      id = R.id.tv_additional_price_label;
      AppCompatTextView tvAdditionalPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_base_page_count;
      // The text views are only found, not filled: bind sets no text, so each shows what the
      // layout declares until a caller changes it.
      AppCompatTextView tvBasePageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBasePageCount == null) {
        break missingId;
      }

      id = R.id.tv_base_page_label;
      AppCompatTextView tvBasePageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBasePageLabel == null) {
        break missingId;
      }

      id = R.id.tv_base_price;
      AppCompatTextView tvBasePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBasePrice == null) {
        break missingId;
      }

      id = R.id.tv_base_price_label;
      AppCompatTextView tvBasePriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBasePriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_done;
      AppCompatTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // Ids are checked in this order, so a layout lacking both tv_p and tv_total produces an
      // error naming tv_p, and tv_total is never searched.
      id = R.id.tv_p;
      AppCompatTextView tvP = ViewBindings.findChildViewById(rootView, id);
      if (tvP == null) {
        break missingId;
      }

      id = R.id.tv_page;
      AppCompatTextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_label;
      AppCompatTextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      // All twenty-four lookups succeeded here; a top view that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new ModalPageCountBinding((ConstraintLayout) rootView, btnMinusPage, btnPlusPage,
          divider, grayBox, ivProduct, layoutBasePage, layoutGuide, layoutHeader, layoutPageChange,
          layoutPrice, spinnerProduct, tvAddedPageLabel, tvAdditionalPrice, tvAdditionalPriceLabel,
          tvBasePageCount, tvBasePageLabel, tvBasePrice, tvBasePriceLabel, tvCancel, tvDone, tvP,
          tvPage, tvTotal, tvTotalLabel);
    }
    // id still holds the value from the failed lookup; getResourceName maps it to the
    // package:type/name form, for example ending in id/btn_plus_page when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a layout mismatch when the binding is created, instead of later when
    // code touches a field that would otherwise be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
