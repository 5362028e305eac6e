/*
 * Wraps the item_today_top3 layout, a ConstraintLayout root with a CardView and three
 * AppCompatImageViews, iv_top1 to iv_top3, exposed as final fields. inflate creates the tree, adds
 * it to a parent only on request, and hands it to bind. bind checks the card and then the three
 * images in order. It constructs the object only when all four are present, and otherwise throws a
 * NullPointerException that names the first absent id.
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

public final class ItemTodayTop3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final AppCompatImageView ivTop1;

  @NonNull
  public final AppCompatImageView ivTop2;

  @NonNull
  public final AppCompatImageView ivTop3;

  private ItemTodayTop3Binding(@NonNull ConstraintLayout rootView, @NonNull CardView cvContainer,
      @NonNull AppCompatImageView ivTop1, @NonNull AppCompatImageView ivTop2,
      @NonNull AppCompatImageView ivTop3) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.ivTop1 = ivTop1;
    this.ivTop2 = ivTop2;
    this.ivTop3 = ivTop3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayTop3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayTop3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's root rather than the parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.item_today_top3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayTop3Binding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cv_container;
      CardView cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      // Reaching here means cv_container was found. If iv_top1 is missing, id now holds
      // R.id.iv_top1 and the error names it.
      id = R.id.iv_top1;
      AppCompatImageView ivTop1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTop1 == null) {
        break missingId;
      }

      id = R.id.iv_top2;
      AppCompatImageView ivTop2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTop2 == null) {
        break missingId;
      }

      id = R.id.iv_top3;
      AppCompatImageView ivTop3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTop3 == null) {
        break missingId;
      }

      // All four lookups succeeded, and the root must be a ConstraintLayout for this cast to pass.
      return new ItemTodayTop3Binding((ConstraintLayout) rootView, cvContainer, ivTop1, ivTop2,
          ivTop3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
