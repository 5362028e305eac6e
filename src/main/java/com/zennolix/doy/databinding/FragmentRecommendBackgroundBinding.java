/*
 * Binds the fragment_recommend_background layout, whose RelativeLayout root contains an
 * empty-state group, a progress group and a RecyclerView. bind looks up the three children and
 * stores the root a second time as layoutRoot, so layoutRoot and getRoot return the same object.
 * Instances come only through inflate or bind. bind either returns a fully set instance or throws,
 * naming the missing id.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class FragmentRecommendBackgroundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutProgress;

  /**
   * Holds the same reference as rootView, exposed as a public field.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentRecommendBackgroundBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutEmpty, @NonNull LinearLayout layoutProgress,
      @NonNull RelativeLayout layoutRoot, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.layoutProgress = layoutProgress;
    this.layoutRoot = layoutRoot;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attach, so the RelativeLayout root, not parent, is handed to bind.
    View root = inflater.inflate(R.layout.fragment_recommend_background, parent, false);
    // A null parent here makes addView fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendBackgroundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      // No lookup is done for this view: the root is cast and used directly. A root that is not a
      // RelativeLayout throws ClassCastException here, before recycler_view is checked.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      // id changes only here, after the cast, so a missing recycler_view is reported under its own
      // name.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentRecommendBackgroundBinding((RelativeLayout) rootView, layoutEmpty,
          layoutProgress, layoutRoot, recyclerView);
    }
    // If layout_progress is absent, id still holds R.id.layout_progress when the block exits, and
    // that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
