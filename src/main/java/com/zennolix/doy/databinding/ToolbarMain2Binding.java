/*
 * Wraps the toolbar_main2 layout, exposing its help button and title text. The two inflate
 * overloads share one path into bind, which resolves btnHelp and then tvTitle beneath the given
 * root. The holder is built only if both exist; otherwise bind throws with the resource name of
 * the first id it did not find.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class ToolbarMain2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnHelp;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ToolbarMain2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnHelp, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMain2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller places the root, and its layout_ attributes
    // are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMain2Binding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and leaves id at the failing lookup for the
    // message below.
    missingId: {
      id = R.id.btnHelp;
      AppCompatImageButton btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ToolbarMain2Binding((ConstraintLayout) rootView, btnHelp, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
