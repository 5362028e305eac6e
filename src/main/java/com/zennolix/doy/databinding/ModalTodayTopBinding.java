/*
 * Binds the modal_today_top layout, whose only looked-up child is the ViewPager with id vp_post,
 * and keeps it next to the ConstraintLayout root. inflate builds the layout and bind finds the
 * pager, throwing if it is absent.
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
import androidx.viewpager.widget.ViewPager;

import com.zennolix.doy.R;

public final class ModalTodayTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager vpPost;

  private ModalTodayTopBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager vpPost) {
    this.rootView = rootView;
    this.vpPost = vpPost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalTodayTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalTodayTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root, not the parent; attaching happens below
    // only when requested.
    View root = inflater.inflate(R.layout.modal_today_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalTodayTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the labelled block either constructs the binding or falls through to
      // the error naming vp_post.
      id = R.id.vp_post;
      ViewPager vpPost = ViewBindings.findChildViewById(rootView, id);
      if (vpPost == null) {
        break missingId;
      }

      return new ModalTodayTopBinding((ConstraintLayout) rootView, vpPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
