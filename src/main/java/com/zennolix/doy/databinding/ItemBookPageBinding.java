/*
 * Binds the item_book_page layout to its buttons, page image, text views, an inner
 * ConstraintLayout and a plain View, all under a ConstraintLayout root. The inflate overloads
 * produce the tree and call bind, which resolves seven ids in field order and throws on the first
 * one absent. A returned holder always has every field set.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class ItemBookPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnInsert;

  @NonNull
  public final ImageView ivPage;

  /**
   * Refers to a ConstraintLayout nested inside the layout, separate from the root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutPage;

  @NonNull
  public final TextView tvChangePageCount;

  @NonNull
  public final TextView tvPageNo;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View vBlue;

  private ItemBookPageBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnInsert, @NonNull ImageView ivPage,
      @NonNull ConstraintLayout layoutPage, @NonNull TextView tvChangePageCount,
      @NonNull TextView tvPageNo, @NonNull View vBlue) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnInsert = btnInsert;
    this.ivPage = ivPage;
    this.layoutPage = layoutPage;
    this.tvChangePageCount = tvChangePageCount;
    this.tvPageNo = tvPageNo;
    this.vBlue = vBlue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_book_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookPageBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnInsert;
      Button btnInsert = ViewBindings.findChildViewById(rootView, id);
      if (btnInsert == null) {
        break missingId;
      }

      id = R.id.ivPage;
      ImageView ivPage = ViewBindings.findChildViewById(rootView, id);
      if (ivPage == null) {
        break missingId;
      }

      id = R.id.layoutPage;
      // The found view is cast to the declared local type, so a view of another class with this id
      // fails with ClassCastException rather than the missing-view error.
      ConstraintLayout layoutPage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPage == null) {
        break missingId;
      }

      id = R.id.tvChangePageCount;
      TextView tvChangePageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePageCount == null) {
        break missingId;
      }

      id = R.id.tvPageNo;
      TextView tvPageNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNo == null) {
        break missingId;
      }

      id = R.id.vBlue;
      View vBlue = ViewBindings.findChildViewById(rootView, id);
      if (vBlue == null) {
        break missingId;
      }

      // The constructor receives the views in the same order as the lookups.
      return new ItemBookPageBinding((ConstraintLayout) rootView, btnDelete, btnInsert, ivPage,
          layoutPage, tvChangePageCount, tvPageNo, vBlue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
