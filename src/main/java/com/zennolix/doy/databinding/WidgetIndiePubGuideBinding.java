/*
 * Binds the widget_indie_pub_guide layout to typed fields for its CardView and image view under a
 * ConstraintLayout root. It uses the same child ids, cv_guide and iv_guide, as the group guide
 * binding, so only the inflated layout resource differs. bind works on any view tree that holds
 * those ids under a ConstraintLayout root. If a child is missing, bind throws a
 * NullPointerException carrying that id's resource name.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class WidgetIndiePubGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvGuide;

  @NonNull
  public final AppCompatImageView ivGuide;

  private WidgetIndiePubGuideBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvGuide,
      @NonNull AppCompatImageView ivGuide) {
    this.rootView = rootView;
    this.cvGuide = cvGuide;
    this.ivGuide = ivGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetIndiePubGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetIndiePubGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent's layout params apply while bind runs before the
    // view joins the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_indie_pub_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetIndiePubGuideBinding bind(@NonNull View rootView) {
    // Breaks out of the labelled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cv_guide;
      CardView cvGuide = ViewBindings.findChildViewById(rootView, id);
      if (cvGuide == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      AppCompatImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      return new WidgetIndiePubGuideBinding((ConstraintLayout) rootView, cvGuide, ivGuide);
    }
    // Reached only through a break, so id holds the one lookup that returned null; getResourceName
    // turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
