/*
 * Wraps the item_detail_today_share layout, whose root is a RelativeLayout holding a gesture image
 * view and a frame container, in typed fields. Both inflate overloads end in bind, which looks up
 * each child once and throws if one is absent, so a binding it returns holds no null view.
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

public final class ItemDetailTodayShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GestureImageView imgDay;

  @NonNull
  public final FrameLayout layoutBody;

  private ItemDetailTodayShareBinding(@NonNull RelativeLayout rootView,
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
  public static ItemDetailTodayShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailTodayShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; parent only supplies layout params. Attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_detail_today_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailTodayShareBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the first absent view. For
    // example, if img_day is found but layout_body is not, id holds R.id.layout_body for the
    // message.
    missingId: {
      id = R.id.img_day;
      GestureImageView imgDay = ViewBindings.findChildViewById(rootView, id);
      if (imgDay == null) {
        break missingId;
      }

      id = R.id.layout_body;
      FrameLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      return new ItemDetailTodayShareBinding((RelativeLayout) rootView, imgDay, layoutBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
