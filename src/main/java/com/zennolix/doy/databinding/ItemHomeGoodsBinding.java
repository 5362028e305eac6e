/*
 * Binds the item_home_goods layout, a ConstraintLayout root with a card container, a cover image,
 * and price and title text views. Its fields, lookup order and failure handling match
 * ItemGoodsBinding; only the layout resource it inflates differs. bind is the single place the
 * four children are looked up, and each inflate overload ends there.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class ItemHomeGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final AppCompatImageView ivBookCover;

  @NonNull
  public final AppCompatTextView tvBookPrice;

  @NonNull
  public final AppCompatTextView tvBookTitle;

  /**
   * All four views arrive from bind already found and non-null; the constructor only stores them.
   */
  private ItemHomeGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvContainer,
      @NonNull AppCompatImageView ivBookCover, @NonNull AppCompatTextView tvBookPrice,
      @NonNull AppCompatTextView tvBookTitle) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.ivBookCover = ivBookCover;
    this.tvBookPrice = tvBookPrice;
    this.tvBookTitle = tvBookTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false; a null parent is only usable when
    // attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeGoodsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is looked up by id below the root rather than taken to be the root. A null here
      // exits before the cover, price and title are searched.
      id = R.id.cv_container;
      CardView cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.iv_book_cover;
      AppCompatImageView ivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.tv_book_price;
      AppCompatTextView tvBookPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBookPrice == null) {
        break missingId;
      }

      id = R.id.tv_book_title;
      AppCompatTextView tvBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookTitle == null) {
        break missingId;
      }

      return new ItemHomeGoodsBinding((ConstraintLayout) rootView, cvContainer, ivBookCover,
          tvBookPrice, tvBookTitle);
    }
    // If everything is found except tv_book_title, id ends at R.id.tv_book_title and the exception
    // message carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
