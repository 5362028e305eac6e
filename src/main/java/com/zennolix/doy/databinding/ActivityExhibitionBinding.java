/*
 * Gives R.layout.activity_exhibition typed fields for six views under a ConstraintLayout root: a
 * toolbar, a RecyclerView and an empty-state group with an icon and two text views. inflate
 * produces the tree and calls bind. bind resolves each view by id in a fixed order and builds the
 * instance through the private constructor. A missing view stops binding with a
 * NullPointerException naming it.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarBackDone;

public final class ActivityExhibitionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field names are camelCase forms of snake_case ids: iv_book_icon becomes ivBookIcon, and
   * the error message shows the id form.
   */
  @NonNull
  public final AppCompatImageView ivBookIcon;

  /**
   * This field is itself a ConstraintLayout, which also holds the root; the cast in bind applies
   * only to the root, not to this field.
   */
  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final RecyclerView rvGoods;

  /**
   * The lookup requires the toolbar view to be a ToolbarBackDone or a subclass; a plain view with
   * this id fails with ClassCastException.
   */
  @NonNull
  public final ToolbarBackDone toolbar;

  @NonNull
  public final AppCompatTextView tvNoBookInfo;

  @NonNull
  public final AppCompatTextView tvNoBookTitle;

  private ActivityExhibitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBookIcon, @NonNull ConstraintLayout layoutEmpty,
      @NonNull RecyclerView rvGoods, @NonNull ToolbarBackDone toolbar,
      @NonNull AppCompatTextView tvNoBookInfo, @NonNull AppCompatTextView tvNoBookTitle) {
    // Only bind calls this constructor, so every argument has already been checked to be non-null.
    this.rootView = rootView;
    this.ivBookIcon = ivBookIcon;
    this.layoutEmpty = layoutEmpty;
    this.rvGoods = rvGoods;
    this.toolbar = toolbar;
    this.tvNoBookInfo = tvNoBookInfo;
    this.tvNoBookTitle = tvNoBookTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returned typed as ConstraintLayout, so callers can apply ConstraintLayout methods to the
    // root without casting.
    return rootView;
  }

  @NonNull
  public static ActivityExhibitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from its XML layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExhibitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_exhibition, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExhibitionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups follow field order, so if both rv_goods and toolbar are absent, only rv_goods is
    // named in the exception.
    missingId: {
      id = R.id.iv_book_icon;
      AppCompatImageView ivBookIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBookIcon == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      ConstraintLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.rv_goods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarBackDone toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_no_book_info;
      AppCompatTextView tvNoBookInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNoBookInfo == null) {
        break missingId;
      }

      id = R.id.tv_no_book_title;
      AppCompatTextView tvNoBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoBookTitle == null) {
        break missingId;
      }

      // Casting the root happens after all lookups, so the missing-view error takes precedence
      // over a ClassCastException from a non-ConstraintLayout root.
      return new ActivityExhibitionBinding((ConstraintLayout) rootView, ivBookIcon, layoutEmpty,
          rvGoods, toolbar, tvNoBookInfo, tvNoBookTitle);
    }
    // getResourceName yields the full package:id/name string, for example ending in
    // id/tv_no_book_title when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
