/*
 * Binds the item_introduce_book layout, a LinearLayout root with a cover image and a title text
 * view. Inflation ends in bind, which finds both children by their ids and throws if either is
 * absent.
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
import com.support.nam.widget.NTextView;

public final class ItemIntroduceBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NImageView imgBookCover;

  @NonNull
  public final NTextView tvIntroduceBookTitle;

  private ItemIntroduceBookBinding(@NonNull LinearLayout rootView,
      @NonNull NImageView imgBookCover, @NonNull NTextView tvIntroduceBookTitle) {
    this.rootView = rootView;
    this.imgBookCover = imgBookCover;
    this.tvIntroduceBookTitle = tvIntroduceBookTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntroduceBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntroduceBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached against parent so it takes the parent's layout params. addView
    // follows only when attachToParent is true and would throw on a null parent.
    View root = inflater.inflate(R.layout.item_introduce_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntroduceBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cover is checked first, so when both children are absent the message names
      // imgBookCover only.
      id = R.id.imgBookCover;
      NImageView imgBookCover = ViewBindings.findChildViewById(rootView, id);
      if (imgBookCover == null) {
        break missingId;
      }

      id = R.id.tvIntroduceBookTitle;
      NTextView tvIntroduceBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduceBookTitle == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of item_introduce_book; any other root
      // type throws ClassCastException after both lookups succeed.
      return new ItemIntroduceBookBinding((LinearLayout) rootView, imgBookCover,
          tvIntroduceBookTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
