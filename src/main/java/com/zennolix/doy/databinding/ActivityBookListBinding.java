/*
 * Gives typed access to the ten child views of the activity_book_list layout, including a list, a
 * swipe-to-refresh container, a toolbar and the views of the empty-state block. inflate builds the
 * layout and passes its root to bind. bind resolves each view by id in a fixed order and fills the
 * final fields through the private constructor. The first id that does not resolve stops the
 * lookups and raises a NullPointerException carrying that id's resource name.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarBackDone;

public final class ActivityBookListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNewBook;

  @NonNull
  public final AppCompatImageView ivBookIcon;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final RecyclerView rvBooks;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * A custom toolbar class, so the view found under R.id.toolbar must be a ToolbarBackDone or the
   * lookup fails with ClassCastException.
   */
  @NonNull
  public final ToolbarBackDone toolbar;

  @NonNull
  public final AppCompatTextView tvAcceptInvite;

  @NonNull
  public final AppCompatTextView tvBookAccessType;

  @NonNull
  public final AppCompatTextView tvNoBookInfo;

  @NonNull
  public final AppCompatTextView tvNoBookTitle;

  /**
   * Four parameters are AppCompatTextView, and arguments are matched only by position, so their
   * order must match the fields they fill.
   */
  private ActivityBookListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNewBook, @NonNull AppCompatImageView ivBookIcon,
      @NonNull ConstraintLayout layoutEmpty, @NonNull RecyclerView rvBooks,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull ToolbarBackDone toolbar,
      @NonNull AppCompatTextView tvAcceptInvite, @NonNull AppCompatTextView tvBookAccessType,
      @NonNull AppCompatTextView tvNoBookInfo, @NonNull AppCompatTextView tvNoBookTitle) {
    this.rootView = rootView;
    this.btnNewBook = btnNewBook;
    this.ivBookIcon = ivBookIcon;
    this.layoutEmpty = layoutEmpty;
    this.rvBooks = rvBooks;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar = toolbar;
    this.tvAcceptInvite = tvAcceptInvite;
    this.tvBookAccessType = tvBookAccessType;
    this.tvNoBookInfo = tvNoBookInfo;
    this.tvNoBookTitle = tvNoBookTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so nothing is attached and the root gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attachment is done separately below, so the returned
    // root is always the inflated view.
    View root = inflater.inflate(R.layout.activity_book_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookListBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id in "id".
    int id;
    // Ids are checked in this order, so with both btn_new_book and tv_no_book_title missing, only
    // btn_new_book is reported.
    missingId: {
      id = R.id.btn_new_book;
      AppCompatButton btnNewBook = ViewBindings.findChildViewById(rootView, id);
      if (btnNewBook == null) {
        break missingId;
      }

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

      id = R.id.rv_books;
      RecyclerView rvBooks = ViewBindings.findChildViewById(rootView, id);
      if (rvBooks == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarBackDone toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_accept_invite;
      AppCompatTextView tvAcceptInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptInvite == null) {
        break missingId;
      }

      id = R.id.tv_book_access_type;
      AppCompatTextView tvBookAccessType = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAccessType == null) {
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

      // Every local is non-null here, and the root must be a ConstraintLayout for the cast to
      // succeed.
      return new ActivityBookListBinding((ConstraintLayout) rootView, btnNewBook, ivBookIcon,
          layoutEmpty, rvBooks, swipeToRefresh, toolbar, tvAcceptInvite, tvBookAccessType, tvNoBookInfo,
          tvNoBookTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // No binding comes back on this path, and views after the missing one are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
