/*
 * Binds the item_toolbar_sub_twobtn_moremenu layout, a LinearLayout root with three image views
 * and three LinearLayout containers, to public final fields that pair up by name suffix (Edit,
 * MoreMenu, Share). Either inflate method inflates the layout and hands its root to bind. bind
 * resolves the six children by ID in a fixed order and returns one instance holding them all, or
 * throws a NullPointerException naming the first one it could not find.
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

public final class ItemToolbarSubTwobtnMoremenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgWritingEdit;

  @NonNull
  public final ImageView imgWritingMoreMenu;

  @NonNull
  public final ImageView imgWritingShare;

  @NonNull
  public final LinearLayout layoutWritingEdit;

  @NonNull
  public final LinearLayout layoutWritingMoreMenu;

  @NonNull
  public final LinearLayout layoutWritingShare;

  /**
   * Private, so instances come only from bind, which passes every argument already checked for
   * null.
   */
  private ItemToolbarSubTwobtnMoremenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgWritingEdit, @NonNull ImageView imgWritingMoreMenu,
      @NonNull ImageView imgWritingShare, @NonNull LinearLayout layoutWritingEdit,
      @NonNull LinearLayout layoutWritingMoreMenu, @NonNull LinearLayout layoutWritingShare) {
    this.rootView = rootView;
    this.imgWritingEdit = imgWritingEdit;
    this.imgWritingMoreMenu = imgWritingMoreMenu;
    this.imgWritingShare = imgWritingShare;
    this.layoutWritingEdit = layoutWritingEdit;
    this.layoutWritingMoreMenu = layoutWritingMoreMenu;
    this.layoutWritingShare = layoutWritingShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolbarSubTwobtnMoremenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding, and nothing is added to any view until the caller does so.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolbarSubTwobtnMoremenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params for that parent
    // without adding it. The explicit addView then attaches it once when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_toolbar_sub_twobtn_moremenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolbarSubTwobtnMoremenuBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below on the first missing view.
    int id;
    missingId: {
      // Each step sets id before its lookup, so on a break the error block below reports the ID
      // that failed and not a later one.
      id = R.id.imgWritingEdit;
      ImageView imgWritingEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgWritingEdit == null) {
        break missingId;
      }

      id = R.id.imgWritingMoreMenu;
      ImageView imgWritingMoreMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgWritingMoreMenu == null) {
        break missingId;
      }

      id = R.id.imgWritingShare;
      ImageView imgWritingShare = ViewBindings.findChildViewById(rootView, id);
      if (imgWritingShare == null) {
        break missingId;
      }

      id = R.id.layoutWritingEdit;
      LinearLayout layoutWritingEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutWritingEdit == null) {
        break missingId;
      }

      id = R.id.layoutWritingMoreMenu;
      LinearLayout layoutWritingMoreMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutWritingMoreMenu == null) {
        break missingId;
      }

      id = R.id.layoutWritingShare;
      LinearLayout layoutWritingShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutWritingShare == null) {
        break missingId;
      }

      // All six lookups succeeded, and the cast also requires the root to be a LinearLayout,
      // otherwise it throws ClassCastException.
      return new ItemToolbarSubTwobtnMoremenuBinding((LinearLayout) rootView, imgWritingEdit,
          imgWritingMoreMenu, imgWritingShare, layoutWritingEdit, layoutWritingMoreMenu,
          layoutWritingShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
