/*
 * Wraps the item_order_history layout, whose root is a LinearLayout, and exposes nine children as
 * final typed fields: two NButtons, one NImageView and six NTextViews. inflate creates the tree
 * and delegates to bind. bind finds every child by id before constructing anything, so a returned
 * instance always has all nine set. If any lookup fails, it throws with the resource name of that
 * id.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NButton;
import com.support.nam.widget.NImageView;
import com.support.nam.widget.NTextView;

public final class ItemOrderHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the children, it is not looked up by id but taken from the view
   * handed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NButton btnAddress;

  @NonNull
  public final NButton btnTracking;

  @NonNull
  public final NImageView imgOrderCover;

  @NonNull
  public final NTextView tvMethod;

  @NonNull
  public final NTextView tvOrderDate;

  @NonNull
  public final NTextView tvOrderStatus;

  @NonNull
  public final NTextView tvProduct;

  @NonNull
  public final NTextView tvTitle;

  @NonNull
  public final NTextView tvValue;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ItemOrderHistoryBinding(@NonNull LinearLayout rootView, @NonNull NButton btnAddress,
      @NonNull NButton btnTracking, @NonNull NImageView imgOrderCover, @NonNull NTextView tvMethod,
      @NonNull NTextView tvOrderDate, @NonNull NTextView tvOrderStatus, @NonNull NTextView tvProduct,
      @NonNull NTextView tvTitle, @NonNull NTextView tvValue) {
    this.rootView = rootView;
    this.btnAddress = btnAddress;
    this.btnTracking = btnTracking;
    this.imgOrderCover = imgOrderCover;
    this.tvMethod = tvMethod;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderStatus = tvOrderStatus;
    this.tvProduct = tvProduct;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no layout params until the view is
    // attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The explicit addView below needs parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks go in field order. A layout missing both tvMethod and tvValue reports only tvMethod,
    // because the block exits at the first null.
    missingId: {
      id = R.id.btnAddress;
      NButton btnAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddress == null) {
        break missingId;
      }

      id = R.id.btnTracking;
      NButton btnTracking = ViewBindings.findChildViewById(rootView, id);
      if (btnTracking == null) {
        break missingId;
      }

      id = R.id.imgOrderCover;
      NImageView imgOrderCover = ViewBindings.findChildViewById(rootView, id);
      if (imgOrderCover == null) {
        break missingId;
      }

      id = R.id.tvMethod;
      NTextView tvMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvMethod == null) {
        break missingId;
      }

      id = R.id.tvOrderDate;
      NTextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      NTextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvProduct;
      NTextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      NTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      NTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even if all
      // nine children were found.
      return new ItemOrderHistoryBinding((LinearLayout) rootView, btnAddress, btnTracking,
          imgOrderCover, tvMethod, tvOrderDate, tvOrderStatus, tvProduct, tvTitle, tvValue);
    }
    // id holds the last id assigned before the break. For example, a missing tvProduct leaves
    // R.id.tvProduct here, and getResourceName turns it into the package:id/tvProduct form used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
