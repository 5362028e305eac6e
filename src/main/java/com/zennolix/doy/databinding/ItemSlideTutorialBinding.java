/*
 * Wraps the item_slide_tutorial layout, a LinearLayout root holding one NImageView with id
 * img_tutorial. Both inflate overloads feed the inflated root to bind. bind returns an instance
 * only if that image is found among the root's descendants, and otherwise throws a
 * NullPointerException carrying the resource name.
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
import com.support.nam.widget.NImageView;

public final class ItemSlideTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NImageView imgTutorial;

  private ItemSlideTutorialBinding(@NonNull LinearLayout rootView,
      @NonNull NImageView imgTutorial) {
    this.rootView = rootView;
    this.imgTutorial = imgTutorial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlideTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlideTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root. attachToParent true
    // then adds that root to the parent and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_slide_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlideTutorialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_tutorial;
      NImageView imgTutorial = ViewBindings.findChildViewById(rootView, id);
      if (imgTutorial == null) {
        break missingId;
      }

      return new ItemSlideTutorialBinding((LinearLayout) rootView, imgTutorial);
    }
    // Reached only when img_tutorial is absent, and getResourceName turns its id into a readable
    // name of the form package:id/img_tutorial.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
