/*
 * Binds the cover editing layout, activity_cover, whose LinearLayout root holds an edit menu, two
 * image views and their containers, a cover container, an included edit layout, a toolbar and
 * three text labels. inflate leads to bind, which resolves all eleven children by ID in
 * declaration order. It builds the holder only when every one is present; otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.widget.CoverEditMenu;
import com.zennolix.doy.widget.ToolbarSub;
import com.support.nam.widget.NTextView;

public final class ActivityCoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoverEditMenu coverEditMenu;

  @NonNull
  public final ImageView imgBackBone;

  @NonNull
  public final ImageView imgBackCover;

  @NonNull
  public final LinearLayout layoutBackBone;

  @NonNull
  public final LinearLayout layoutBackCover;

  @NonNull
  public final LinearLayout layoutCover;

  /**
   * A binding for the included edit layout rather than a view; its root is the view found under
   * R.id.layoutCoverEdit.
   */
  @NonNull
  public final ItemCoverEditBinding layoutCoverEdit;

  @NonNull
  public final ToolbarSub toolbarSub;

  @NonNull
  public final NTextView tvBack;

  @NonNull
  public final NTextView tvBackBone;

  @NonNull
  public final NTextView tvFront;

  /**
   * Private: instances come only from bind, after every argument has passed its null check.
   */
  private ActivityCoverBinding(@NonNull LinearLayout rootView,
      @NonNull CoverEditMenu coverEditMenu, @NonNull ImageView imgBackBone,
      @NonNull ImageView imgBackCover, @NonNull LinearLayout layoutBackBone,
      @NonNull LinearLayout layoutBackCover, @NonNull LinearLayout layoutCover,
      @NonNull ItemCoverEditBinding layoutCoverEdit, @NonNull ToolbarSub toolbarSub,
      @NonNull NTextView tvBack, @NonNull NTextView tvBackBone, @NonNull NTextView tvFront) {
    this.rootView = rootView;
    this.coverEditMenu = coverEditMenu;
    this.imgBackBone = imgBackBone;
    this.imgBackCover = imgBackCover;
    this.layoutBackBone = layoutBackBone;
    this.layoutBackCover = layoutBackCover;
    this.layoutCover = layoutCover;
    this.layoutCoverEdit = layoutCoverEdit;
    this.toolbarSub = toolbarSub;
    this.tvBack = tvBack;
    this.tvBackBone = tvBackBone;
    this.tvFront = tvFront;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attachToParent false, so the inflated layout, not parent, is returned
    // and bound. Attaching, when asked for, is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoverBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named.
    int id;
    // The order only decides which ID is reported: if both tvBack and tvFront are missing, tvBack
    // is checked first, so the message names tvBack.
    missingId: {
      id = R.id.coverEditMenu;
      CoverEditMenu coverEditMenu = ViewBindings.findChildViewById(rootView, id);
      if (coverEditMenu == null) {
        break missingId;
      }

      id = R.id.imgBackBone;
      ImageView imgBackBone = ViewBindings.findChildViewById(rootView, id);
      if (imgBackBone == null) {
        break missingId;
      }

      id = R.id.imgBackCover;
      ImageView imgBackCover = ViewBindings.findChildViewById(rootView, id);
      if (imgBackCover == null) {
        break missingId;
      }

      id = R.id.layoutBackBone;
      LinearLayout layoutBackBone = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackBone == null) {
        break missingId;
      }

      id = R.id.layoutBackCover;
      LinearLayout layoutBackCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackCover == null) {
        break missingId;
      }

      id = R.id.layoutCover;
      LinearLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layoutCoverEdit;
      // Looked up as a plain View because only the include's root is needed here;
      // ItemCoverEditBinding.bind then takes over finding the views inside it.
      View layoutCoverEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoverEdit == null) {
        break missingId;
      }
      ItemCoverEditBinding binding_layoutCoverEdit = ItemCoverEditBinding.bind(layoutCoverEdit);

      id = R.id.toolbarSub;
      ToolbarSub toolbarSub = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSub == null) {
        break missingId;
      }

      id = R.id.tvBack;
      NTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvBackBone;
      NTextView tvBackBone = ViewBindings.findChildViewById(rootView, id);
      if (tvBackBone == null) {
        break missingId;
      }

      id = R.id.tvFront;
      NTextView tvFront = ViewBindings.findChildViewById(rootView, id);
      if (tvFront == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null; the root cast raises
      // ClassCastException if bind was given anything other than a LinearLayout.
      return new ActivityCoverBinding((LinearLayout) rootView, coverEditMenu, imgBackBone,
          imgBackCover, layoutBackBone, layoutBackCover, layoutCover, binding_layoutCoverEdit,
          toolbarSub, tvBack, tvBackBone, tvFront);
    }
    // getResourceName turns the int ID back into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
