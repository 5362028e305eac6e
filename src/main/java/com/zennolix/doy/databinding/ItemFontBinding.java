/*
 * Binds the item_font layout: a LinearLayout root with a font preview image and a marker view held
 * as layoutSelectedView. Both inflate overloads end in bind, which looks up the two children in a
 * fixed order and throws on the first one absent.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NImageView;

public final class ItemFontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NImageView imgFont;

  /**
   * Typed as plain View, so any widget carrying the layoutSelectedView id satisfies bind.
   */
  @NonNull
  public final View layoutSelectedView;

  private ItemFontBinding(@NonNull LinearLayout rootView, @NonNull NImageView imgFont,
      @NonNull View layoutSelectedView) {
    this.rootView = rootView;
    this.imgFont = imgFont;
    this.layoutSelectedView = layoutSelectedView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the root stays detached until the optional addView.
    View root = inflater.inflate(R.layout.item_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFontBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one throw path, and id records which lookup
    // broke out. For example, if img_font is missing, id holds R.id.img_font and
    // layoutSelectedView is never searched.
    missingId: {
      id = R.id.img_font;
      NImageView imgFont = ViewBindings.findChildViewById(rootView, id);
      if (imgFont == null) {
        break missingId;
      }

      id = R.id.layoutSelectedView;
      View layoutSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectedView == null) {
        break missingId;
      }

      return new ItemFontBinding((LinearLayout) rootView, imgFont, layoutSelectedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
