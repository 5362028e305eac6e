/*
 * Binds the item_product_spinner layout, whose root is itself a TextView, so one view serves as
 * both the root and tvProductItem.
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

public final class ItemProductSpinnerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvProductItem;

  /**
   * Both parameters receive the same view from bind.
   */
  private ItemProductSpinnerBinding(@NonNull TextView rootView, @NonNull TextView tvProductItem) {
    this.rootView = rootView;
    this.tvProductItem = tvProductItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only on request; attachToParent true
   * with a null parent fails at addView.
   */
  @NonNull
  public static ItemProductSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSpinnerBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail here, so the only checks are this null test and the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView tvProductItem = (TextView) rootView;

    return new ItemProductSpinnerBinding((TextView) rootView, tvProductItem);
  }
}
