/*
 * Binds the activity_day_book layout: a ConstraintLayout root holding twenty required child views,
 * among them four buttons, two nested ConstraintLayouts, a comments RecyclerView, a
 * NestedScrollView, a SwipeRefreshLayout, a toolbar, text views and a cover view. Both inflate
 * overloads end in bind, and callers that inflated the layout themselves can call bind directly.
 * bind resolves every child by id in a fixed order and passes them to the private constructor, so
 * a binding exists only when all twenty were found. Callers then read the public final fields and
 * getRoot.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarBackDone;
import com.zennolix.doy.home.view.BookCoverView;

public final class ActivityDayBookBinding implements ViewBinding {
  /**
   * Holds the view handed to bind, cast to ConstraintLayout, and is reachable only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBuy;

  @NonNull
  public final AppCompatButton btnMore;

  @NonNull
  public final AppCompatButton btnRead;

  @NonNull
  public final AppCompatButton btnWriteComment;

  @NonNull
  public final ConstraintLayout layoutBookInfo;

  @NonNull
  public final ConstraintLayout layoutBuyPanel;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final NestedScrollView svContents;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final ToolbarBackDone toolbar;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvBookAuthorLabel;

  @NonNull
  public final TextView tvBookPage;

  @NonNull
  public final TextView tvBookPageLabel;

  @NonNull
  public final AppCompatTextView tvBookSubtitle;

  @NonNull
  public final AppCompatTextView tvBookSummary;

  @NonNull
  public final AppCompatTextView tvBookTitle;

  @NonNull
  public final AppCompatTextView tvCommentsTitle;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final BookCoverView vBookCover;

  /**
   * Private so that bind is the only way to build a binding; it stores the references without
   * checks of its own.
   */
  private ActivityDayBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBuy, @NonNull AppCompatButton btnMore,
      @NonNull AppCompatButton btnRead, @NonNull AppCompatButton btnWriteComment,
      @NonNull ConstraintLayout layoutBookInfo, @NonNull ConstraintLayout layoutBuyPanel,
      @NonNull RecyclerView rvComments, @NonNull NestedScrollView svContents,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull ToolbarBackDone toolbar,
      @NonNull TextView tvBookAuthor, @NonNull TextView tvBookAuthorLabel,
      @NonNull TextView tvBookPage, @NonNull TextView tvBookPageLabel,
      @NonNull AppCompatTextView tvBookSubtitle, @NonNull AppCompatTextView tvBookSummary,
      @NonNull AppCompatTextView tvBookTitle, @NonNull AppCompatTextView tvCommentsTitle,
      @NonNull AppCompatTextView tvPrice, @NonNull BookCoverView vBookCover) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnMore = btnMore;
    this.btnRead = btnRead;
    this.btnWriteComment = btnWriteComment;
    this.layoutBookInfo = layoutBookInfo;
    this.layoutBuyPanel = layoutBuyPanel;
    this.rvComments = rvComments;
    this.svContents = svContents;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar = toolbar;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookAuthorLabel = tvBookAuthorLabel;
    this.tvBookPage = tvBookPage;
    this.tvBookPageLabel = tvBookPageLabel;
    this.tvBookSubtitle = tvBookSubtitle;
    this.tvBookSummary = tvBookSummary;
    this.tvBookTitle = tvBookTitle;
    this.tvCommentsTitle = tvCommentsTitle;
    this.tvPrice = tvPrice;
    this.vBookCover = vBookCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDayBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is attached
    // nowhere; placing getRoot is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDayBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a given parent only supplies the root's layout params,
    // and attaching is done by the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_day_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so when attachToParent is true and a view is missing, the
    // exception is thrown with the root already added to parent.
    return bind(root);
  }

  /**
   * Never returns a partial binding: it throws on the first absent id, and the root must be a
   * ConstraintLayout for the final cast.
   */
  @NonNull
  public static ActivityDayBookBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block sends each failed lookup straight to the error path with id still holding
    // the id just tried. Every break follows an assignment to id, which makes id definitely
    // assigned when it is read after the block. The label and the String at the end share a name
    // without clashing, since Java keeps labels in a separate namespace.
    missingId: {
      id = R.id.btn_buy;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id.
      AppCompatButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_more;
      AppCompatButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_read;
      AppCompatButton btnRead = ViewBindings.findChildViewById(rootView, id);
      if (btnRead == null) {
        break missingId;
      }

      id = R.id.btn_write_comment;
      AppCompatButton btnWriteComment = ViewBindings.findChildViewById(rootView, id);
      if (btnWriteComment == null) {
        break missingId;
      }

      id = R.id.layout_book_info;
      ConstraintLayout layoutBookInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBookInfo == null) {
        break missingId;
      }

      id = R.id.layout_buy_panel;
      ConstraintLayout layoutBuyPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuyPanel == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.sv_contents;
      NestedScrollView svContents = ViewBindings.findChildViewById(rootView, id);
      if (svContents == null) {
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

      id = R.id.tv_book_author;
      TextView tvBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAuthor == null) {
        break missingId;
      }

      id = R.id.tv_book_author_label;
      TextView tvBookAuthorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAuthorLabel == null) {
        break missingId;
      }

      id = R.id.tv_book_page;
      TextView tvBookPage = ViewBindings.findChildViewById(rootView, id);
      if (tvBookPage == null) {
        break missingId;
      }

      id = R.id.tv_book_page_label;
      TextView tvBookPageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBookPageLabel == null) {
        break missingId;
      }

      id = R.id.tv_book_subtitle;
      AppCompatTextView tvBookSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_book_summary;
      AppCompatTextView tvBookSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSummary == null) {
        break missingId;
      }

      id = R.id.tv_book_title;
      AppCompatTextView tvBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookTitle == null) {
        break missingId;
      }

      id = R.id.tv_comments_title;
      AppCompatTextView tvCommentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.v_book_cover;
      BookCoverView vBookCover = ViewBindings.findChildViewById(rootView, id);
      if (vBookCover == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only after every lookup passed, so a root of another
      // type surfaces as a ClassCastException, not as a missing-view error.
      return new ActivityDayBookBinding((ConstraintLayout) rootView, btnBuy, btnMore, btnRead,
          btnWriteComment, layoutBookInfo, layoutBuyPanel, rvComments, svContents, swipeToRefresh,
          toolbar, tvBookAuthor, tvBookAuthorLabel, tvBookPage, tvBookPageLabel, tvBookSubtitle,
          tvBookSummary, tvBookTitle, tvCommentsTitle, tvPrice, vBookCover);
    }
    // Reached only through a break. If btn_buy and btn_more are found but btn_read is not, id
    // holds R.id.btn_read and getResourceName gives its qualified package:id/btn_read form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named even if later ones are absent too, because the search
    // stops there; callers must expect a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
