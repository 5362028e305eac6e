/*
 * Binds the user-select popup layout, whose root is a LinearLayout, to two children found by id.
 * It also exposes the root itself a second time as layoutRoot. Views come from
 * widget_user_select_popup through inflate, or from an existing tree through bind, and either way
 * bind checks both ids before building the binding.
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

public final class WidgetUserSelectPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view type with this id is accepted, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutSelectUser;

  private WidgetUserSelectPopupBinding(@NonNull LinearLayout rootView, @NonNull View layoutEmpty,
      @NonNull LinearLayout layoutRoot, @NonNull LinearLayout layoutSelectUser) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.layoutRoot = layoutRoot;
    this.layoutSelectUser = layoutSelectUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetUserSelectPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetUserSelectPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. The manual addView keeps the returned root as the
    // inflated root, and it requires a non-null parent when attaching.
    View root = inflater.inflate(R.layout.widget_user_select_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetUserSelectPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutEmpty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      // layoutRoot is not looked up: it is the root itself, the same object getRoot returns. If
      // the root is not a LinearLayout, this cast throws ClassCastException before
      // layoutSelectUser is checked.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.layoutSelectUser;
      LinearLayout layoutSelectUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectUser == null) {
        break missingId;
      }

      return new WidgetUserSelectPopupBinding((LinearLayout) rootView, layoutEmpty, layoutRoot,
          layoutSelectUser);
    }
    // Names layoutEmpty or layoutSelectUser, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
