/*
 * Binds the item_toolbar_sub_moremenu layout, a LinearLayout root holding two image views and two
 * LinearLayout containers, to public final fields. Each inflate call inflates the layout and
 * passes the root to bind. bind looks the four children up by ID and builds the instance, or
 * throws before any instance exists.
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

public final class ItemToolbarSubMoremenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTodayShare;

  @NonNull
  public final ImageView imgTodayShareMoreMenu;

  @NonNull
  public final LinearLayout layoutTodayShare;

  @NonNull
  public final LinearLayout layoutTodayShareMoreMenu;

  private ItemToolbarSubMoremenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgTodayShare, @NonNull ImageView imgTodayShareMoreMenu,
      @NonNull LinearLayout layoutTodayShare, @NonNull LinearLayout layoutTodayShareMoreMenu) {
    this.rootView = rootView;
    this.imgTodayShare = imgTodayShare;
    this.imgTodayShareMoreMenu = imgTodayShareMoreMenu;
    this.layoutTodayShare = layoutTodayShare;
    this.layoutTodayShareMoreMenu = layoutTodayShareMoreMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolbarSubMoremenuBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolbarSubMoremenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, and attachToParent is applied by hand with addView, so a
    // null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.item_toolbar_sub_moremenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolbarSubMoremenuBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below on the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent only the first in this
      // sequence is reported.
      id = R.id.imgTodayShare;
      ImageView imgTodayShare = ViewBindings.findChildViewById(rootView, id);
      if (imgTodayShare == null) {
        break missingId;
      }

      id = R.id.imgTodayShareMoreMenu;
      ImageView imgTodayShareMoreMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgTodayShareMoreMenu == null) {
        break missingId;
      }

      id = R.id.layoutTodayShare;
      LinearLayout layoutTodayShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutTodayShare == null) {
        break missingId;
      }

      id = R.id.layoutTodayShareMoreMenu;
      LinearLayout layoutTodayShareMoreMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutTodayShareMoreMenu == null) {
        break missingId;
      }

      return new ItemToolbarSubMoremenuBinding((LinearLayout) rootView, imgTodayShare,
          imgTodayShareMoreMenu, layoutTodayShare, layoutTodayShareMoreMenu);
    }
    // For example, with imgTodayShare and imgTodayShareMoreMenu present but layoutTodayShare
    // absent, id was last set to R.id.layoutTodayShare and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
