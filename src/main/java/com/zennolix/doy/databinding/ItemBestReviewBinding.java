/*
 * Binds the item_best_review layout, whose root is a ConstraintLayout, to its three ReviewView
 * children. Either inflate overload builds the view tree and passes its root to bind, which finds
 * each child by id and fills the public final fields through the private constructor. bind can
 * also be called on a view inflated elsewhere, and getRoot returns that same root.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.home.review.ReviewView;

public final class ItemBestReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ReviewView vReview1;

  @NonNull
  public final ReviewView vReview2;

  @NonNull
  public final ReviewView vReview3;

  private ItemBestReviewBinding(@NonNull ConstraintLayout rootView, @NonNull ReviewView vReview1,
      @NonNull ReviewView vReview2, @NonNull ReviewView vReview3) {
    this.rootView = rootView;
    this.vReview1 = vReview1;
    this.vReview2 = vReview2;
    this.vReview3 = vReview3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBestReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBestReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root instead of the
    // parent, which is what bind needs, while the parent still supplies LayoutParams; attaching
    // happens afterwards by hand.
    View root = inflater.inflate(R.layout.item_best_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBestReviewBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.vReview_1;
      ReviewView vReview1 = ViewBindings.findChildViewById(rootView, id);
      if (vReview1 == null) {
        break missingId;
      }

      id = R.id.vReview_2;
      ReviewView vReview2 = ViewBindings.findChildViewById(rootView, id);
      if (vReview2 == null) {
        break missingId;
      }

      id = R.id.vReview_3;
      ReviewView vReview3 = ViewBindings.findChildViewById(rootView, id);
      if (vReview3 == null) {
        break missingId;
      }

      return new ItemBestReviewBinding((ConstraintLayout) rootView, vReview1, vReview2, vReview3);
    }
    // Reached only by a break, so id names the failed lookup; for example, if vReview_2 and
    // vReview_3 are both absent, id still holds R.id.vReview_2 and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
