/*
 * Binds the item_detail_share_page layout: a GestureImageView from the gestures library and a
 * FrameLayout body under a RelativeLayout root. inflate builds the view tree and passes its root
 * to bind. bind looks up both ids in order and returns a binding holding final references to them,
 * or throws a NullPointerException naming the first id it did not find.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.zennolix.doy.R;

public final class ItemDetailSharePageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GestureImageView imgDay;

  @NonNull
  public final FrameLayout layoutBody;

  private ItemDetailSharePageBinding(@NonNull RelativeLayout rootView,
      @NonNull GestureImageView imgDay, @NonNull FrameLayout layoutBody) {
    this.rootView = rootView;
    this.imgDay = imgDay;
    this.layoutBody = layoutBody;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailSharePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached page with no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailSharePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take its layout params; the
    // addView below then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_detail_share_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailSharePageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // img_day is checked before layout_body, so when both are absent the exception names
      // img_day.
      id = R.id.img_day;
      // The found view is cast to GestureImageView here, so a view with this id but of another
      // class throws ClassCastException and is not reported as missing.
      GestureImageView imgDay = ViewBindings.findChildViewById(rootView, id);
      if (imgDay == null) {
        break missingId;
      }

      id = R.id.layout_body;
      FrameLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      // The root cast to RelativeLayout comes only after both lookups succeed, so a root of
      // another class fails here with ClassCastException.
      return new ItemDetailSharePageBinding((RelativeLayout) rootView, imgDay, layoutBody);
    }
    // id still holds the constant of the lookup that failed; getResourceName gives its readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
