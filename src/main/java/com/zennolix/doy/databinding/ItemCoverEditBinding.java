/*
 * Binds the item_cover_edit layout under a RelativeLayout root: five ImageViews, a FrameLayout,
 * four LinearLayouts and two NTextView titles. inflate turns the layout into a view tree and hands
 * its root to bind. bind looks up all twelve ids in a fixed order and returns a binding with final
 * references to them, or throws a NullPointerException naming the first id it could not find.
 * Every field is filled exactly once, by the private constructor, so a binding always points at
 * the views of the tree it was built from.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NTextView;

public final class ItemCoverEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBottomCover;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgFullCover;

  @NonNull
  public final ImageView imgTitleFullCoverAttach;

  @NonNull
  public final ImageView imgTitleImageAttach;

  @NonNull
  public final FrameLayout layoutCoverFullImage;

  @NonNull
  public final LinearLayout layoutCoverTitleImage;

  @NonNull
  public final LinearLayout layoutCoverTitleSubTitle;

  @NonNull
  public final LinearLayout layoutSubTitle;

  @NonNull
  public final LinearLayout layoutTitleSubTitle;

  @NonNull
  public final NTextView tvCoverSubTitle;

  @NonNull
  public final NTextView tvCoverTitle;

  /**
   * All twelve arguments are positional, and the five ImageView and four LinearLayout parameters
   * share types, so a reordered call in bind would still compile but leave the fields pointing at
   * the wrong views.
   */
  private ItemCoverEditBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBottomCover, @NonNull ImageView imgCover,
      @NonNull ImageView imgFullCover, @NonNull ImageView imgTitleFullCoverAttach,
      @NonNull ImageView imgTitleImageAttach, @NonNull FrameLayout layoutCoverFullImage,
      @NonNull LinearLayout layoutCoverTitleImage, @NonNull LinearLayout layoutCoverTitleSubTitle,
      @NonNull LinearLayout layoutSubTitle, @NonNull LinearLayout layoutTitleSubTitle,
      @NonNull NTextView tvCoverSubTitle, @NonNull NTextView tvCoverTitle) {
    // The assignments follow the parameter order one to one; each field keeps the view passed in
    // the matching position.
    this.rootView = rootView;
    this.imgBottomCover = imgBottomCover;
    this.imgCover = imgCover;
    this.imgFullCover = imgFullCover;
    this.imgTitleFullCoverAttach = imgTitleFullCoverAttach;
    this.imgTitleImageAttach = imgTitleImageAttach;
    this.layoutCoverFullImage = layoutCoverFullImage;
    this.layoutCoverTitleImage = layoutCoverTitleImage;
    this.layoutCoverTitleSubTitle = layoutCoverTitleSubTitle;
    this.layoutSubTitle = layoutSubTitle;
    this.layoutTitleSubTitle = layoutTitleSubTitle;
    this.tvCoverSubTitle = tvCoverSubTitle;
    this.tvCoverTitle = tvCoverTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoverEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoverEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params during inflation; the root is attached through
    // addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cover_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoverEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The lookups run through the five images first, then the FrameLayout, the four
      // LinearLayouts and the two titles, and only the first absent id is reported; with
      // imgFullCover and tvCoverTitle both absent, the message names imgFullCover.
      id = R.id.imgBottomCover;
      ImageView imgBottomCover = ViewBindings.findChildViewById(rootView, id);
      if (imgBottomCover == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgFullCover;
      ImageView imgFullCover = ViewBindings.findChildViewById(rootView, id);
      if (imgFullCover == null) {
        break missingId;
      }

      id = R.id.imgTitleFullCoverAttach;
      ImageView imgTitleFullCoverAttach = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleFullCoverAttach == null) {
        break missingId;
      }

      id = R.id.imgTitleImageAttach;
      ImageView imgTitleImageAttach = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleImageAttach == null) {
        break missingId;
      }

      id = R.id.layoutCoverFullImage;
      // The found view is cast to FrameLayout at the assignment, so a view with this id but of
      // another class throws ClassCastException instead of being reported as missing.
      FrameLayout layoutCoverFullImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoverFullImage == null) {
        break missingId;
      }

      id = R.id.layoutCoverTitleImage;
      // The same applies to the four LinearLayout lookups: each one needs a view of that class
      // under its id.
      LinearLayout layoutCoverTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoverTitleImage == null) {
        break missingId;
      }

      id = R.id.layoutCoverTitleSubTitle;
      LinearLayout layoutCoverTitleSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoverTitleSubTitle == null) {
        break missingId;
      }

      id = R.id.layoutSubTitle;
      LinearLayout layoutSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubTitle == null) {
        break missingId;
      }

      id = R.id.layoutTitleSubTitle;
      LinearLayout layoutTitleSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleSubTitle == null) {
        break missingId;
      }

      id = R.id.tvCoverSubTitle;
      // The two title views are checked last, so they are reported only after every image and
      // layout id has been found.
      NTextView tvCoverSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverSubTitle == null) {
        break missingId;
      }

      id = R.id.tvCoverTitle;
      NTextView tvCoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all twelve lookups succeed, so a root of another
      // class that holds every id throws ClassCastException here.
      return new ItemCoverEditBinding((RelativeLayout) rootView, imgBottomCover, imgCover,
          imgFullCover, imgTitleFullCoverAttach, imgTitleImageAttach, layoutCoverFullImage,
          layoutCoverTitleImage, layoutCoverTitleSubTitle, layoutSubTitle, layoutTitleSubTitle,
          tvCoverSubTitle, tvCoverTitle);
    }
    // getResourceName turns the id of the failed lookup into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
