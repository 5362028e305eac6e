/*
 * Binds the item_toolbar_sub_bookinfo layout, whose root is a LinearLayout, to typed fields for
 * its two image views and their two LinearLayout containers. Both inflate methods end in bind.
 * bind resolves each child by resource ID and either returns a fully populated instance or throws,
 * so no instance holds a null field.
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

public final class ItemToolbarSubBookinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBookInfoMoreMenu;

  @NonNull
  public final ImageView imgBookInfoShare;

  @NonNull
  public final LinearLayout layoutBookInfoMoreMenu;

  @NonNull
  public final LinearLayout layoutBookInfoShare;

  private ItemToolbarSubBookinfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBookInfoMoreMenu, @NonNull ImageView imgBookInfoShare,
      @NonNull LinearLayout layoutBookInfoMoreMenu, @NonNull LinearLayout layoutBookInfoShare) {
    this.rootView = rootView;
    this.imgBookInfoMoreMenu = imgBookInfoMoreMenu;
    this.imgBookInfoShare = imgBookInfoShare;
    this.layoutBookInfoMoreMenu = layoutBookInfoMoreMenu;
    this.layoutBookInfoShare = layoutBookInfoShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolbarSubBookinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root sits in no hierarchy until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolbarSubBookinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. parent only lets it build matching layout params, and
    // addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_toolbar_sub_bookinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolbarSubBookinfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below on the first missing view.
    int id;
    missingId: {
      id = R.id.imgBookInfoMoreMenu;
      ImageView imgBookInfoMoreMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgBookInfoMoreMenu == null) {
        break missingId;
      }

      id = R.id.imgBookInfoShare;
      ImageView imgBookInfoShare = ViewBindings.findChildViewById(rootView, id);
      if (imgBookInfoShare == null) {
        break missingId;
      }

      id = R.id.layoutBookInfoMoreMenu;
      LinearLayout layoutBookInfoMoreMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutBookInfoMoreMenu == null) {
        break missingId;
      }

      id = R.id.layoutBookInfoShare;
      LinearLayout layoutBookInfoShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutBookInfoShare == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view, and the cast requires the layout's root
      // to be a LinearLayout.
      return new ItemToolbarSubBookinfoBinding((LinearLayout) rootView, imgBookInfoMoreMenu,
          imgBookInfoShare, layoutBookInfoMoreMenu, layoutBookInfoShare);
    }
    // id still holds the last ID tried. If imgBookInfoMoreMenu is found but imgBookInfoShare is
    // not, the message names imgBookInfoShare, as the package:type/entry string from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
