/*
 * Holds the comp_item_font layout as a ConstraintLayout root with one AppCompatImageView, ivFont.
 * inflate creates the view tree and passes its root to bind. bind finds iv_font and builds the
 * binding, or throws a NullPointerException carrying the id's resource name when it is not there.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class CompItemFontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFont;

  /**
   * Private, so instances come only from bind, after ivFont has been checked for null.
   */
  private CompItemFontBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFont) {
    this.rootView = rootView;
    this.ivFont = ivFont;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompItemFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompItemFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comp_item_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompItemFontBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_font;
      AppCompatImageView ivFont = ViewBindings.findChildViewById(rootView, id);
      if (ivFont == null) {
        break missingId;
      }

      return new CompItemFontBinding((ConstraintLayout) rootView, ivFont);
    }
    // Reached only through the break above, when iv_font was not found; id still holds
    // R.id.iv_font, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
