/*
 * Wraps one comp_item_color_circle layout, exposing its ColorCircleView child as vColorCircle
 * beside the ConstraintLayout root. inflate creates the tree and hands its root to bind. bind
 * throws a NullPointerException naming v_color_circle if that child is missing, so a returned
 * binding never holds null.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.compose.tools.color.ColorCircleView;

public final class CompItemColorCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ColorCircleView vColorCircle;

  private CompItemColorCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorCircleView vColorCircle) {
    this.rootView = rootView;
    this.vColorCircle = vColorCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompItemColorCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no container to build LayoutParams from, so its own layout_
    // attributes are not applied and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompItemColorCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comp_item_color_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompItemColorCircleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.v_color_circle;
      // The declared ColorCircleView type must match the view in the layout; a different class
      // fails as ClassCastException on this assignment, not as the missing-view error below.
      ColorCircleView vColorCircle = ViewBindings.findChildViewById(rootView, id);
      if (vColorCircle == null) {
        break missingId;
      }

      return new CompItemColorCircleBinding((ConstraintLayout) rootView, vColorCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
