/*
 * Binds the item_goods layout, a ConstraintLayout root with a card container, a cover image view,
 * and two text views for price and title. Inflation through either overload, or a view inflated
 * elsewhere, goes through bind, which looks up four children in a fixed order. Any absent child
 * stops binding with an exception naming it, so the public fields are never null in a returned
 * binding.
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

public final class ItemGoodsBinding implements ViewBinding {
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
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ItemGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvContainer,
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
  public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root even when attachToParent is false. The root is
    // added by hand only when attaching is requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsBinding bind(@NonNull View rootView) {
    int id;
    // Order is cv_container, iv_book_cover, tv_book_price, tv_book_title, and id always holds the
    // one being looked up. So if price and title are both absent, the message names tv_book_price.
    missingId: {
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

      return new ItemGoodsBinding((ConstraintLayout) rootView, cvContainer, ivBookCover,
          tvBookPrice, tvBookTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
