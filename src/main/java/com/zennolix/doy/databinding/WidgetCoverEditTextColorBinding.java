/*
 * Binds the views of the widget_cover_edit_text_color layout: a FrameLayout root holding a close
 * ImageView and a LinearLayout color container. Both inflate overloads end in bind, which looks up
 * each child by id and either returns a binding holding all of them or throws. A returned binding
 * therefore never has a null view field.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class WidgetCoverEditTextColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout layoutColor;

  private WidgetCoverEditTextColorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgClose, @NonNull LinearLayout layoutColor) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.layoutColor = layoutColor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCoverEditTextColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCoverEditTextColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. The addView call below then attaches it once, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.widget_cover_edit_text_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCoverEditTextColorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block and skips the return, so id still holds the id
    // that was not found when the exception is built.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layoutColor;
      LinearLayout layoutColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutColor == null) {
        break missingId;
      }

      return new WidgetCoverEditTextColorBinding((FrameLayout) rootView, imgClose, layoutColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
