/*
 * Binds the widget_cover_edit_text_gravity layout: a FrameLayout root with a close ImageView and
 * six LinearLayouts for bottom, center, left, mid, right and top. inflate creates the view tree
 * and hands the root to bind, which fetches the seven children one by one and fails fast on the
 * first missing id. A returned binding therefore has every public field non-null, and getRoot
 * returns the same FrameLayout passed to bind.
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

public final class WidgetCoverEditTextGravityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * The six gravity containers are separate fields; nothing in this class links them or tracks
   * which one is selected.
   */
  @NonNull
  public final LinearLayout layoutCoverTextGravityBottom;

  @NonNull
  public final LinearLayout layoutCoverTextGravityCenter;

  @NonNull
  public final LinearLayout layoutCoverTextGravityLeft;

  @NonNull
  public final LinearLayout layoutCoverTextGravityMid;

  @NonNull
  public final LinearLayout layoutCoverTextGravityRight;

  @NonNull
  public final LinearLayout layoutCoverTextGravityTop;

  private WidgetCoverEditTextGravityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgClose, @NonNull LinearLayout layoutCoverTextGravityBottom,
      @NonNull LinearLayout layoutCoverTextGravityCenter,
      @NonNull LinearLayout layoutCoverTextGravityLeft,
      @NonNull LinearLayout layoutCoverTextGravityMid,
      @NonNull LinearLayout layoutCoverTextGravityRight,
      @NonNull LinearLayout layoutCoverTextGravityTop) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.layoutCoverTextGravityBottom = layoutCoverTextGravityBottom;
    this.layoutCoverTextGravityCenter = layoutCoverTextGravityCenter;
    this.layoutCoverTextGravityLeft = layoutCoverTextGravityLeft;
    this.layoutCoverTextGravityMid = layoutCoverTextGravityMid;
    this.layoutCoverTextGravityRight = layoutCoverTextGravityRight;
    this.layoutCoverTextGravityTop = layoutCoverTextGravityTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCoverEditTextGravityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCoverEditTextGravityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater only borrows the parent for layout params.
    // Attaching happens once below via addView, which assumes parent is non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.widget_cover_edit_text_gravity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCoverEditTextGravityBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it names exactly the view that
    // was not found.
    missingId: {
      // Order matters only for the error. imgClose is checked first, then the gravity containers
      // in the order listed, and the first null wins.
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layoutCoverTextGravityBottom;
      LinearLayout layoutCoverTextGravityBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoverTextGravityBottom == null) {
        break missingId;
      }

      id = R.id.layoutCoverTextGravityCenter;
      LinearLayout layoutCoverTextGravityCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoverTextGravityCenter == null) {
        break missingId;
      }

      id = R.id.layoutCoverTextGravityLeft;
      LinearLayout layoutCoverTextGravityLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoverTextGravityLeft == null) {
        break missingId;
      }

      id = R.id.layoutCoverTextGravityMid;
      LinearLayout layoutCoverTextGravityMid = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoverTextGravityMid == null) {
        break missingId;
      }

      id = R.id.layoutCoverTextGravityRight;
      LinearLayout layoutCoverTextGravityRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoverTextGravityRight == null) {
        break missingId;
      }

      id = R.id.layoutCoverTextGravityTop;
      LinearLayout layoutCoverTextGravityTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoverTextGravityTop == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. All six containers are
      // LinearLayout, so a swap would still compile but bind the wrong container to a field.
      return new WidgetCoverEditTextGravityBinding((FrameLayout) rootView, imgClose,
          layoutCoverTextGravityBottom, layoutCoverTextGravityCenter, layoutCoverTextGravityLeft,
          layoutCoverTextGravityMid, layoutCoverTextGravityRight, layoutCoverTextGravityTop);
    }
    // getResourceName turns the numeric id into its resource name for the message; this line runs
    // only on the break path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
