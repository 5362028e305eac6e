/*
 * Holds the views of the item_book layout: a CardView, two AppCompatImageViews and two
 * AppCompatTextViews under a ConstraintLayout root. inflate produces the tree and calls bind, and
 * bind checks the five ids in a fixed order before calling the private constructor, so a holder
 * exists only when every view was found. The fields never change after construction.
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

public final class ItemBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final AppCompatImageView ivBookCover;

  @NonNull
  public final AppCompatImageView ivBookOwner;

  @NonNull
  public final AppCompatTextView tvBookStatus;

  @NonNull
  public final AppCompatTextView tvBookTitle;

  private ItemBookBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvContainer,
      @NonNull AppCompatImageView ivBookCover, @NonNull AppCompatImageView ivBookOwner,
      @NonNull AppCompatTextView tvBookStatus, @NonNull AppCompatTextView tvBookTitle) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.ivBookCover = ivBookCover;
    this.ivBookOwner = ivBookOwner;
    this.tvBookStatus = tvBookStatus;
    this.tvBookTitle = tvBookTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_book, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the same order as the fields, so the first id in this sequence that is
      // absent is the one reported, even if later ones are also missing.
      id = R.id.cvContainer;
      CardView cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.ivBookCover;
      AppCompatImageView ivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.ivBookOwner;
      AppCompatImageView ivBookOwner = ViewBindings.findChildViewById(rootView, id);
      if (ivBookOwner == null) {
        break missingId;
      }

      id = R.id.tvBookStatus;
      AppCompatTextView tvBookStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBookStatus == null) {
        break missingId;
      }

      id = R.id.tvBookTitle;
      AppCompatTextView tvBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookTitle == null) {
        break missingId;
      }

      return new ItemBookBinding((ConstraintLayout) rootView, cvContainer, ivBookCover,
          ivBookOwner, tvBookStatus, tvBookTitle);
    }
    // getResourceName turns the int id back into its full resource name, so the message names the
    // view rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
