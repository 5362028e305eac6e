/*
 * Binds the item_my_menu layout: a ConstraintLayout root with an arrow image, a title text and a
 * summary text, each exposed as a typed field. Either inflate overload builds the view tree and
 * hands its root to bind. bind finds the three children in a fixed order and builds the binding
 * only when all exist; otherwise it throws, naming the first missing ID.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class ItemMyMenuBinding implements ViewBinding {
  /**
   * Root as cast by bind; a root that is not a ConstraintLayout makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvMenuSummary;

  @NonNull
  public final AppCompatTextView tvMenuTitle;

  /**
   * Stores views already found by bind; being private, it cannot be reached with unchecked views.
   */
  private ItemMyMenuBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatTextView tvMenuSummary, @NonNull AppCompatTextView tvMenuTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvMenuSummary = tvMenuSummary;
    this.tvMenuTitle = tvMenuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the flag check below, so the inflater itself never adds the root to
    // parent.
    View root = inflater.inflate(R.layout.item_my_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as ivArrow, tvMenuSummary, tvMenuTitle. If ivArrow is found but tvMenuSummary is
    // not, the message names tvMenuSummary and tvMenuTitle is never searched.
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvMenuSummary;
      AppCompatTextView tvMenuSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuSummary == null) {
        break missingId;
      }

      id = R.id.tvMenuTitle;
      AppCompatTextView tvMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      return new ItemMyMenuBinding((ConstraintLayout) rootView, ivArrow, tvMenuSummary, tvMenuTitle);
    }
    // id keeps the ID of the failed lookup, and getResourceName turns it into readable text for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
