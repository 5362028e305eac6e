/*
 * Binds the activity_select_pagenum layout, whose root is a LinearLayout holding an ImageView, a
 * RecyclerView and a ToolbarSub. inflate creates the view tree and hands its root to bind, which
 * fetches the three children by id and wraps them in a binding, or throws when one of them is
 * absent.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.widget.ToolbarSub;

public final class ActivitySelectPagenumBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, so bind's cast fails with ClassCastException if the layout's
   * top-level view is of another type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgProgress;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final ToolbarSub toolbarSub;

  private ActivitySelectPagenumBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgProgress, @NonNull RecyclerView rvProduct,
      @NonNull ToolbarSub toolbarSub) {
    this.rootView = rootView;
    this.imgProgress = imgProgress;
    this.rvProduct = rvProduct;
    this.toolbarSub = toolbarSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPagenumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPagenumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, which bind needs. A true
    // attachToParent with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.activity_select_pagenum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPagenumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This layout's progress image uses the id imgProgress. Each lookup stores its id first so
      // the exception can name whichever view is missing, and checking stops at the first one not
      // found.
      id = R.id.imgProgress;
      ImageView imgProgress = ViewBindings.findChildViewById(rootView, id);
      if (imgProgress == null) {
        break missingId;
      }

      id = R.id.rvProduct;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.toolbarSub;
      ToolbarSub toolbarSub = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSub == null) {
        break missingId;
      }

      return new ActivitySelectPagenumBinding((LinearLayout) rootView, imgProgress, rvProduct,
          toolbarSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
