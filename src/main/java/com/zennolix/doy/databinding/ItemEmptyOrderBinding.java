/*
 * Binds the item_empty_order layout, whose LinearLayout root doubles as the cardView field, and
 * the status text view inside it. The inflate overloads route through bind, which checks the
 * single required child and throws, naming it, when it is absent.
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

public final class ItemEmptyOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final NTextView tvStatus;

  private ItemEmptyOrderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardView,
      @NonNull NTextView tvStatus) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_empty_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyOrderBinding bind(@NonNull View rootView) {
    // cardView is the root itself, not a child, so cardView and getRoot() return the same object.
    // The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before tv_status is checked.
    LinearLayout cardView = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_status;
      NTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemEmptyOrderBinding((LinearLayout) rootView, cardView, tvStatus);
    }
    // Reached only by the break, with id still holding R.id.tv_status, the one id this method
    // looks up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
