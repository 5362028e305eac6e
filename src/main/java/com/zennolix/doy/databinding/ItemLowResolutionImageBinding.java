/*
 * Wraps the item_low_resolution_image layout so callers reach its thumbnail image and info text
 * through typed fields instead of repeated lookups. Both inflate overloads build the view tree and
 * pass its root to bind. bind finds each child by ID and builds the binding only when both are
 * present; otherwise it throws, naming the first ID it could not find.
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

public final class ItemLowResolutionImageBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to ConstraintLayout, so a root of
   * any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivThumbnail;

  @NonNull
  public final AppCompatTextView tvInfo;

  private ItemLowResolutionImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivThumbnail, @NonNull AppCompatTextView tvInfo) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLowResolutionImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLowResolutionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout's root layout parameters are resolved against it.
    // Attaching happens separately below, so attachToParent set to true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_low_resolution_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLowResolutionImageBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break it still names the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.iv_thumbnail;
      AppCompatImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new ItemLowResolutionImageBinding((ConstraintLayout) rootView, ivThumbnail, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
