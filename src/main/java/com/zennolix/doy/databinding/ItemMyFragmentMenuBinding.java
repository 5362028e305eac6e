/*
 * Binds the item_my_fragment_menu layout, a LinearLayout root holding a nested LinearLayout and
 * three NTextView texts (title, subtitle and value), and exposes them as typed fields. inflate
 * builds the view tree and passes its root to bind. bind finds each child by ID in a fixed order
 * and throws, naming the first one it could not find, before any binding is created.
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
import com.support.nam.widget.NTextView;

public final class ItemMyFragmentMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * layoutImgNext is a LinearLayout child found by ID. It is separate from rootView, which is the
   * layout's own root.
   */
  @NonNull
  public final LinearLayout layoutImgNext;

  @NonNull
  public final NTextView tvSubTitle;

  @NonNull
  public final NTextView tvTitle;

  @NonNull
  public final NTextView tvValue;

  /**
   * Only bind calls this, after all four children are found, so none of the fields are null.
   */
  private ItemMyFragmentMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutImgNext, @NonNull NTextView tvSubTitle,
      @NonNull NTextView tvTitle, @NonNull NTextView tvValue) {
    this.rootView = rootView;
    this.layoutImgNext = layoutImgNext;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyFragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyFragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; addView below attaches, and it needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_my_fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyFragmentMenuBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookups is layoutImgNext, tvSubTitle, tvTitle, tvValue. Example: with tvSubTitle
    // and tvValue both missing, only tvSubTitle is reported, because the block is left at the
    // first failure.
    missingId: {
      id = R.id.layoutImgNext;
      LinearLayout layoutImgNext = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgNext == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      NTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      NTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      NTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemMyFragmentMenuBinding((LinearLayout) rootView, layoutImgNext, tvSubTitle,
          tvTitle, tvValue);
    }
    // id still holds the failed ID here, and its resource name forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
