/*
 * Inflates or wraps the compose-postcard layout and gives callers typed, final references to its
 * toolbar and its two PostcardSideWidget views. Both inflate overloads end in bind. bind looks up
 * each child by id and throws a NullPointerException if one is absent. Otherwise it casts the root
 * to LinearLayout and builds the binding through the private constructor.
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
import com.zennolix.doy.common.toolbar.ToolbarPrevNext;
import com.zennolix.doy.goods.PostcardSideWidget;

/**
 * Binding for R.layout.activity_compose_postcard: the toolbar and the postcard's two sides.
 */
public final class ActivityComposePostcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PostcardSideWidget backSide;

  @NonNull
  public final PostcardSideWidget frontSide;

  @NonNull
  public final ToolbarPrevNext toolbar;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityComposePostcardBinding(@NonNull LinearLayout rootView,
      @NonNull PostcardSideWidget backSide,
      @NonNull PostcardSideWidget frontSide,
      @NonNull ToolbarPrevNext toolbar) {
    this.rootView = rootView;
    this.backSide = backSide;
    this.frontSide = frontSide;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComposePostcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComposePostcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here, so parent only supplies layout parameters.
    // Attaching is done below by hand, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_compose_postcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing view is reported by name in the NullPointerException.
   */
  @NonNull
  public static ActivityComposePostcardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id whose lookup came back null.
    missingId: {
      id = R.id.back_side;
      PostcardSideWidget backSide = ViewBindings.findChildViewById(rootView, id);
      if (backSide == null) {
        break missingId;
      }

      id = R.id.front_side;
      PostcardSideWidget frontSide = ViewBindings.findChildViewById(rootView, id);
      if (frontSide == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarPrevNext toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new ActivityComposePostcardBinding((LinearLayout) rootView, backSide, frontSide, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
