/*
 * Binds the activity_select_product layout, a ConstraintLayout root holding a progress ImageView,
 * a RecyclerView, a ToolbarPrevNext and a TextView. inflate creates the tree and passes its root
 * to bind. bind resolves the four children by id in order and builds the binding only when all of
 * them are present; otherwise it throws, naming the first missing id.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarPrevNext;

public final class ActivitySelectProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgProgress;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final ToolbarPrevNext toolbar;

  @NonNull
  public final TextView tvSelectPageNum;

  private ActivitySelectProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgProgress, @NonNull RecyclerView rvProduct,
      @NonNull ToolbarPrevNext toolbar, @NonNull TextView tvSelectPageNum) {
    this.rootView = rootView;
    this.imgProgress = imgProgress;
    this.rvProduct = rvProduct;
    this.toolbar = toolbar;
    this.tvSelectPageNum = tvSelectPageNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated root because it is not asked to attach. attachToParent is
    // applied manually afterwards, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_select_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The imgProgress field is looked up under the snake_case id img_progress, while rvProduct
      // uses a camelCase id, so field names do not always match their ids.
      id = R.id.img_progress;
      ImageView imgProgress = ViewBindings.findChildViewById(rootView, id);
      if (imgProgress == null) {
        break missingId;
      }

      id = R.id.rvProduct;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarPrevNext toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_select_page_num;
      TextView tvSelectPageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPageNum == null) {
        break missingId;
      }

      // This line is reached only when all four lookups return views. The root cast throws
      // ClassCastException if the top-level view is not a ConstraintLayout.
      return new ActivitySelectProductBinding((ConstraintLayout) rootView, imgProgress, rvProduct,
          toolbar, tvSelectPageNum);
    }
    // Example: if tv_select_page_num is the only view missing, the first three lookups pass, id is
    // left holding its id, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
