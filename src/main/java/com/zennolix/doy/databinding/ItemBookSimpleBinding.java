/*
 * Binds the item_book_simple layout, a ConstraintLayout root with a CardView and two
 * AppCompatImageViews. The three ids and field names are the same as in ItemBookBinding, but they
 * are looked up in the item_book_simple layout and there are no text views. inflate delegates to
 * bind, which builds the holder only when all three views are present.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class ItemBookSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final AppCompatImageView ivBookCover;

  @NonNull
  public final AppCompatImageView ivBookOwner;

  private ItemBookSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvContainer, @NonNull AppCompatImageView ivBookCover,
      @NonNull AppCompatImageView ivBookOwner) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.ivBookCover = ivBookCover;
    this.ivBookOwner = ivBookOwner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Whether or not the view ends up attached, bind receives the layout root, because inflation
    // always uses attachToRoot false.
    View root = inflater.inflate(R.layout.item_book_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookSimpleBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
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

      return new ItemBookSimpleBinding((ConstraintLayout) rootView, cvContainer, ivBookCover,
          ivBookOwner);
    }
    // Only reached after a break, with id set by the last assignment before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
