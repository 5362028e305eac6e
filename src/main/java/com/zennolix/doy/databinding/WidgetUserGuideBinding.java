/*
 * Binds the user-guide widget layout, whose root is a ConstraintLayout, to three required
 * children: a CardView, an image view and a text view. inflate creates the views from
 * widget_user_guide, and both it and direct callers reach bind. bind either returns a binding with
 * every field set or throws, naming the first id it could not find.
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

public final class WidgetUserGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvGuide;

  @NonNull
  public final AppCompatImageView ivGuide;

  @NonNull
  public final AppCompatTextView tvGuideTitle;

  private WidgetUserGuideBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvGuide,
      @NonNull AppCompatImageView ivGuide, @NonNull AppCompatTextView tvGuideTitle) {
    this.rootView = rootView;
    this.cvGuide = cvGuide;
    this.ivGuide = ivGuide;
    this.tvGuideTitle = tvGuideTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. The manual addView below keeps the returned
    // root as the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.widget_user_guide, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetUserGuideBinding bind(@NonNull View rootView) {
    int id;
    // The checks run cv_guide, iv_guide, tv_guide_title. If the first two exist but tv_guide_title
    // does not, id is R.id.tv_guide_title when the block is left, and the exception names it.
    missingId: {
      id = R.id.cv_guide;
      CardView cvGuide = ViewBindings.findChildViewById(rootView, id);
      if (cvGuide == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      AppCompatImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      AppCompatTextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      // Cast only after every child is found, so a layout with a non-ConstraintLayout root fails
      // here with ClassCastException.
      return new WidgetUserGuideBinding((ConstraintLayout) rootView, cvGuide, ivGuide, tvGuideTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
