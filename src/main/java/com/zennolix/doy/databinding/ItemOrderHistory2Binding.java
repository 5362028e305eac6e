/*
 * Wraps the item_order_history2 layout and exposes its ConstraintLayout root plus thirteen
 * children as final typed fields: three buttons, one image view, three nested ConstraintLayouts
 * and six text views. The inflate overloads create the tree from the layout resource and pass it
 * to bind. bind looks up each child by id in a fixed order and either builds a complete instance
 * or throws naming the first id it could not find. Callers then read the public fields directly
 * and pass getRoot to whatever hosts the row.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class ItemOrderHistory2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, while every child view is a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnPrintInfo;

  @NonNull
  public final AppCompatButton btnShipTo;

  @NonNull
  public final AppCompatButton btnTrackPackage;

  @NonNull
  public final AppCompatImageView ivBookCover;

  @NonNull
  public final ConstraintLayout layoutAction;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final AppCompatTextView tvBookTitle;

  @NonNull
  public final AppCompatTextView tvOrderDate;

  @NonNull
  public final AppCompatTextView tvOrderStatus;

  @NonNull
  public final AppCompatTextView tvPageAndQuantity;

  @NonNull
  public final AppCompatTextView tvPaidAmount;

  @NonNull
  public final AppCompatTextView tvShipmentAndPayment;

  /**
   * Typed as ConstraintLayout, so the view with id v_line must be a ConstraintLayout in the
   * layout. Otherwise the assignment in bind fails with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout vLine;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private ItemOrderHistory2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnPrintInfo, @NonNull AppCompatButton btnShipTo,
      @NonNull AppCompatButton btnTrackPackage, @NonNull AppCompatImageView ivBookCover,
      @NonNull ConstraintLayout layoutAction, @NonNull ConstraintLayout layoutInfo,
      @NonNull AppCompatTextView tvBookTitle, @NonNull AppCompatTextView tvOrderDate,
      @NonNull AppCompatTextView tvOrderStatus, @NonNull AppCompatTextView tvPageAndQuantity,
      @NonNull AppCompatTextView tvPaidAmount, @NonNull AppCompatTextView tvShipmentAndPayment,
      @NonNull ConstraintLayout vLine) {
    this.rootView = rootView;
    this.btnPrintInfo = btnPrintInfo;
    this.btnShipTo = btnShipTo;
    this.btnTrackPackage = btnTrackPackage;
    this.ivBookCover = ivBookCover;
    this.layoutAction = layoutAction;
    this.layoutInfo = layoutInfo;
    this.tvBookTitle = tvBookTitle;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPageAndQuantity = tvPageAndQuantity;
    this.tvPaidAmount = tvPaidAmount;
    this.tvShipmentAndPayment = tvShipmentAndPayment;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderHistory2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's
    // layout_width and layout_height attributes are not turned into params until something else
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderHistory2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the parent-derived layout params
    // while leaving the choice to attach with the caller. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_history2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderHistory2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and stop at the first null, so only one missing id is reported
    // even when several are absent. Resource ids such as layout_action and v_line differ from
    // their field names, and the error shows the resource entry name.
    missingId: {
      id = R.id.btnPrintInfo;
      AppCompatButton btnPrintInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintInfo == null) {
        break missingId;
      }

      id = R.id.btnShipTo;
      AppCompatButton btnShipTo = ViewBindings.findChildViewById(rootView, id);
      if (btnShipTo == null) {
        break missingId;
      }

      id = R.id.btnTrackPackage;
      AppCompatButton btnTrackPackage = ViewBindings.findChildViewById(rootView, id);
      if (btnTrackPackage == null) {
        break missingId;
      }

      id = R.id.ivBookCover;
      AppCompatImageView ivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.layout_action;
      ConstraintLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layout_info;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.tvBookTitle;
      AppCompatTextView tvBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderDate;
      AppCompatTextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      AppCompatTextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvPageAndQuantity;
      AppCompatTextView tvPageAndQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvPageAndQuantity == null) {
        break missingId;
      }

      id = R.id.tvPaidAmount;
      AppCompatTextView tvPaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidAmount == null) {
        break missingId;
      }

      id = R.id.tvShipmentAndPayment;
      AppCompatTextView tvShipmentAndPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvShipmentAndPayment == null) {
        break missingId;
      }

      id = R.id.v_line;
      ConstraintLayout vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root cast runs only after all thirteen lookups succeed. A root that is not a
      // ConstraintLayout therefore throws ClassCastException, not the NullPointerException below.
      return new ItemOrderHistory2Binding((ConstraintLayout) rootView, btnPrintInfo, btnShipTo,
          btnTrackPackage, ivBookCover, layoutAction, layoutInfo, tvBookTitle, tvOrderDate,
          tvOrderStatus, tvPageAndQuantity, tvPaidAmount, tvShipmentAndPayment, vLine);
    }
    // Example: with the three buttons present but ivBookCover missing, id equals R.id.ivBookCover
    // at the break, so the message reports that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
