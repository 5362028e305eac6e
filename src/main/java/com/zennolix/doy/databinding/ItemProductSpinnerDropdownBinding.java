/*
 * Binds the item_product_spinner_dropdown layout, whose root view is itself a TextView, so the
 * same view is stored as the root and as tvProductItem.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennolix.doy.R;

public final class ItemProductSpinnerDropdownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvProductItem;

  /**
   * bind passes one view for both parameters.
   */
  private ItemProductSpinnerDropdownBinding(@NonNull TextView rootView,
      @NonNull TextView tvProductItem) {
    this.rootView = rootView;
    this.tvProductItem = tvProductItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches afterwards only if asked, which then requires a
   * non-null parent.
   */
  @NonNull
  public static ItemProductSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_spinner_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSpinnerDropdownBinding bind(@NonNull View rootView) {
    // With no child lookups, failures come only from this null test or from the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TextView.
    TextView tvProductItem = (TextView) rootView;

    return new ItemProductSpinnerDropdownBinding((TextView) rootView, tvProductItem);
  }
}
