/*
 * Gives R.layout.activity_goods_list typed fields for eight views under a ConstraintLayout root.
 * The set matches the exhibition layout's six ids plus swipe_to_refresh and tv_store_title.
 * inflate creates the tree and passes it to bind. bind resolves the views in field order and
 * builds the instance through the private constructor. If any id is missing, binding stops with a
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarBackDone;

public final class ActivityGoodsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ids here use snake_case while the fields use camelCase, so swipe_to_refresh backs
   * swipeToRefresh, and errors print the id form.
   */
  @NonNull
  public final AppCompatImageView ivBookIcon;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final RecyclerView rvGoods;

  /**
   * The lookup requires this view to be a SwipeRefreshLayout or a subclass; any other view with
   * this id fails with ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * The same R.id.toolbar and type as the exhibition binding, resolved separately inside this
   * layout's tree.
   */
  @NonNull
  public final ToolbarBackDone toolbar;

  @NonNull
  public final AppCompatTextView tvNoBookInfo;

  @NonNull
  public final AppCompatTextView tvNoBookTitle;

  /**
   * This field and swipeToRefresh are the two views this binding needs beyond the exhibition set;
   * a tree lacking either fails bind.
   */
  @NonNull
  public final AppCompatTextView tvStoreTitle;

  private ActivityGoodsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBookIcon, @NonNull ConstraintLayout layoutEmpty,
      @NonNull RecyclerView rvGoods, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull ToolbarBackDone toolbar, @NonNull AppCompatTextView tvNoBookInfo,
      @NonNull AppCompatTextView tvNoBookTitle, @NonNull AppCompatTextView tvStoreTitle) {
    // Reached only from bind, after all eight views are found, so no field is ever null.
    this.rootView = rootView;
    this.ivBookIcon = ivBookIcon;
    this.layoutEmpty = layoutEmpty;
    this.rvGoods = rvGoods;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar = toolbar;
    this.tvNoBookInfo = tvNoBookInfo;
    this.tvNoBookTitle = tvNoBookTitle;
    this.tvStoreTitle = tvStoreTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root without a cast; the narrowed type comes from the cast in
    // bind.
    return rootView;
  }

  @NonNull
  public static ActivityGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's XML layout attributes produce no LayoutParams
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the inflated root, not parent, the value passed to bind.
    View root = inflater.inflate(R.layout.activity_goods_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException on this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups follow declaration order; if layout_empty and tv_store_title are both missing, the
    // message names layout_empty.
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

      id = R.id.swipe_to_refresh;
      // The generic return type of findChildViewById is inferred from this variable, so a mistyped
      // view fails on this assignment instead of being treated as missing.
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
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

      id = R.id.tv_store_title;
      AppCompatTextView tvStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every child is found, so a missing child is
      // always reported before a root of the wrong type.
      return new ActivityGoodsListBinding((ConstraintLayout) rootView, ivBookIcon, layoutEmpty,
          rvGoods, swipeToRefresh, toolbar, tvNoBookInfo, tvNoBookTitle, tvStoreTitle);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName expands it
    // into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
