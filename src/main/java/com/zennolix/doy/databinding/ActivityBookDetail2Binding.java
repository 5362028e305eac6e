/*
 * Binds the book detail screen and exposes 31 child views of its root layout as typed fields.
 * These include buttons, three member avatars, nested info containers, an action panel, a scroll
 * view and a pull-to-refresh container. They also include the toolbar, value and label text pairs
 * for author, creation date, page and status, and cover and event views. Both inflate overloads
 * load the same layout and pass the root to bind, which resolves each child in the same order as
 * the fields and only then calls the private constructor. If any child is missing, nothing is
 * built and an exception naming the first absent id is thrown, so a live instance never carries a
 * null field.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarBackMore;
import com.zennolix.doy.home.view.BookCoverView;
import com.zennolix.doy.library.BookActionPanel;
import com.zennolix.doy.library.view.OngoingEventView;
import com.support.nam.widget.NCircleImageView;

/**
 * Implements ViewBinding, whose only required method is getRoot; everything else here is static
 * factories plus the view fields.
 */
public final class ActivityBookDetail2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are public and final: callers use the views directly but cannot swap a reference after
   * bind has filled it.
   */
  @NonNull
  public final AppCompatButton btnEditCover;

  @NonNull
  public final AppCompatButton btnInvite;

  @NonNull
  public final AppCompatButton btnRead;

  @NonNull
  public final AppCompatButton btnSharedPosts;

  /**
   * Exactly three avatar slots exist, each with its own id, so the binding can expose no more than
   * three member images.
   */
  @NonNull
  public final NCircleImageView ivMember1;

  @NonNull
  public final NCircleImageView ivMember2;

  @NonNull
  public final NCircleImageView ivMember3;

  /**
   * These containers are ConstraintLayouts nested under the root; findChildViewById searches all
   * descendants, so views inside them are still found directly from rootView.
   */
  @NonNull
  public final ConstraintLayout layoutBookInfo;

  @NonNull
  public final ConstraintLayout layoutMemberContainer;

  @NonNull
  public final ConstraintLayout layoutShareInfo;

  @NonNull
  public final BookActionPanel panelBookAction;

  @NonNull
  public final NestedScrollView svContents;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Typed as ToolbarBackMore while the banner screen binds the same toolbar id as ToolbarBackDone.
   * This works because each bind searches only its own root's subtree.
   */
  @NonNull
  public final ToolbarBackMore toolbar;

  /**
   * Plain TextView, unlike the AppCompatTextView fields further down; the declared type decides
   * which cast is applied to the found view, so the layout's element must be assignable to it.
   */
  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvBookAuthorLabel;

  @NonNull
  public final TextView tvBookCreateDate;

  @NonNull
  public final TextView tvBookCreateDateLabel;

  @NonNull
  public final TextView tvBookPage;

  @NonNull
  public final TextView tvBookPageLabel;

  @NonNull
  public final TextView tvBookStatus;

  @NonNull
  public final TextView tvBookStatusLabel;

  @NonNull
  public final AppCompatTextView tvBookSubtitle;

  @NonNull
  public final AppCompatTextView tvBookTitle;

  @NonNull
  public final AppCompatTextView tvEditorMark;

  @NonNull
  public final AppCompatTextView tvMemberCount;

  @NonNull
  public final TextView tvMemberLabel;

  @NonNull
  public final AppCompatTextView tvMemberMark;

  @NonNull
  public final AppCompatTextView tvOwnerMark;

  @NonNull
  public final BookCoverView vBookCover;

  @NonNull
  public final OngoingEventView widgetEvent;

  private ActivityBookDetail2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnEditCover, @NonNull AppCompatButton btnInvite,
      @NonNull AppCompatButton btnRead, @NonNull AppCompatButton btnSharedPosts,
      @NonNull NCircleImageView ivMember1, @NonNull NCircleImageView ivMember2,
      @NonNull NCircleImageView ivMember3, @NonNull ConstraintLayout layoutBookInfo,
      @NonNull ConstraintLayout layoutMemberContainer, @NonNull ConstraintLayout layoutShareInfo,
      @NonNull BookActionPanel panelBookAction, @NonNull NestedScrollView svContents,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull ToolbarBackMore toolbar,
      @NonNull TextView tvBookAuthor, @NonNull TextView tvBookAuthorLabel,
      @NonNull TextView tvBookCreateDate, @NonNull TextView tvBookCreateDateLabel,
      @NonNull TextView tvBookPage, @NonNull TextView tvBookPageLabel,
      @NonNull TextView tvBookStatus, @NonNull TextView tvBookStatusLabel,
      @NonNull AppCompatTextView tvBookSubtitle, @NonNull AppCompatTextView tvBookTitle,
      @NonNull AppCompatTextView tvEditorMark, @NonNull AppCompatTextView tvMemberCount,
      @NonNull TextView tvMemberLabel, @NonNull AppCompatTextView tvMemberMark,
      @NonNull AppCompatTextView tvOwnerMark, @NonNull BookCoverView vBookCover,
      @NonNull OngoingEventView widgetEvent) {
    // Plain assignment of each argument with no copying or extra checks, since bind has already
    // validated every view.
    this.rootView = rootView;
    this.btnEditCover = btnEditCover;
    this.btnInvite = btnInvite;
    this.btnRead = btnRead;
    this.btnSharedPosts = btnSharedPosts;
    this.ivMember1 = ivMember1;
    this.ivMember2 = ivMember2;
    this.ivMember3 = ivMember3;
    this.layoutBookInfo = layoutBookInfo;
    this.layoutMemberContainer = layoutMemberContainer;
    this.layoutShareInfo = layoutShareInfo;
    this.panelBookAction = panelBookAction;
    this.svContents = svContents;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar = toolbar;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookAuthorLabel = tvBookAuthorLabel;
    this.tvBookCreateDate = tvBookCreateDate;
    this.tvBookCreateDateLabel = tvBookCreateDateLabel;
    this.tvBookPage = tvBookPage;
    this.tvBookPageLabel = tvBookPageLabel;
    this.tvBookStatus = tvBookStatus;
    this.tvBookStatusLabel = tvBookStatusLabel;
    this.tvBookSubtitle = tvBookSubtitle;
    this.tvBookTitle = tvBookTitle;
    this.tvEditorMark = tvEditorMark;
    this.tvMemberCount = tvMemberCount;
    this.tvMemberLabel = tvMemberLabel;
    this.tvMemberMark = tvMemberMark;
    this.tvOwnerMark = tvOwnerMark;
    this.vBookCover = vBookCover;
    this.widgetEvent = widgetEvent;
  }

  /**
   * Returns the exact view passed to bind, typed as ConstraintLayout through a covariant override
   * of the interface method.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root's XML layout
   * parameters are not turned into real LayoutParams.
   */
  @NonNull
  public static ActivityBookDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested: with true the inflater would return
    // parent, and bind would then search the wrong tree and cast the parent.
    View root = inflater.inflate(R.layout.activity_book_detail2, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere. Lookups run on every call and nothing is cached, so
   * binding the same root twice yields two objects holding the same view references.
   */
  @NonNull
  public static ActivityBookDetail2Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with id set to the first view that is missing.
    int id;
    // The block is left by break on the first missing view, skipping all later lookups. For
    // example, if only tv_book_page is absent, the eighteen lookups before it succeed and the
    // exception names tv_book_page.
    missingId: {
      id = R.id.btn_edit_cover;
      // findChildViewById is generic, so the cast to AppCompatButton happens at this assignment; a
      // view of an unrelated class under this id throws ClassCastException here instead of
      // reaching the null check.
      AppCompatButton btnEditCover = ViewBindings.findChildViewById(rootView, id);
      if (btnEditCover == null) {
        break missingId;
      }

      id = R.id.btn_invite;
      AppCompatButton btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.btn_read;
      AppCompatButton btnRead = ViewBindings.findChildViewById(rootView, id);
      if (btnRead == null) {
        break missingId;
      }

      id = R.id.btn_shared_posts;
      AppCompatButton btnSharedPosts = ViewBindings.findChildViewById(rootView, id);
      if (btnSharedPosts == null) {
        break missingId;
      }

      id = R.id.iv_member_1;
      NCircleImageView ivMember1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMember1 == null) {
        break missingId;
      }

      id = R.id.iv_member_2;
      NCircleImageView ivMember2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMember2 == null) {
        break missingId;
      }

      id = R.id.iv_member_3;
      NCircleImageView ivMember3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMember3 == null) {
        break missingId;
      }

      id = R.id.layout_book_info;
      ConstraintLayout layoutBookInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBookInfo == null) {
        break missingId;
      }

      id = R.id.layout_member_container;
      ConstraintLayout layoutMemberContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemberContainer == null) {
        break missingId;
      }

      id = R.id.layout_share_info;
      ConstraintLayout layoutShareInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareInfo == null) {
        break missingId;
      }

      id = R.id.panel_book_action;
      BookActionPanel panelBookAction = ViewBindings.findChildViewById(rootView, id);
      if (panelBookAction == null) {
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
      ToolbarBackMore toolbar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_book_create_date;
      TextView tvBookCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBookCreateDate == null) {
        break missingId;
      }

      id = R.id.tv_book_create_date_label;
      TextView tvBookCreateDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBookCreateDateLabel == null) {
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

      id = R.id.tv_book_status;
      TextView tvBookStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBookStatus == null) {
        break missingId;
      }

      id = R.id.tv_book_status_label;
      TextView tvBookStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBookStatusLabel == null) {
        break missingId;
      }

      id = R.id.tv_book_subtitle;
      AppCompatTextView tvBookSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_book_title;
      AppCompatTextView tvBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookTitle == null) {
        break missingId;
      }

      id = R.id.tv_editor_mark;
      AppCompatTextView tvEditorMark = ViewBindings.findChildViewById(rootView, id);
      if (tvEditorMark == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      AppCompatTextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_member_label;
      TextView tvMemberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberLabel == null) {
        break missingId;
      }

      id = R.id.tv_member_mark;
      AppCompatTextView tvMemberMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberMark == null) {
        break missingId;
      }

      id = R.id.tv_owner_mark;
      AppCompatTextView tvOwnerMark = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerMark == null) {
        break missingId;
      }

      id = R.id.v_book_cover;
      BookCoverView vBookCover = ViewBindings.findChildViewById(rootView, id);
      if (vBookCover == null) {
        break missingId;
      }

      id = R.id.widget_event;
      OngoingEventView widgetEvent = ViewBindings.findChildViewById(rootView, id);
      if (widgetEvent == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Many neighbouring parameters
      // share a type, such as the eight plain TextViews in a row, so swapping two would still
      // compile but bind the wrong views.
      return new ActivityBookDetail2Binding((ConstraintLayout) rootView, btnEditCover, btnInvite,
          btnRead, btnSharedPosts, ivMember1, ivMember2, ivMember3, layoutBookInfo,
          layoutMemberContainer, layoutShareInfo, panelBookAction, svContents, swipeToRefresh,
          toolbar, tvBookAuthor, tvBookAuthorLabel, tvBookCreateDate, tvBookCreateDateLabel,
          tvBookPage, tvBookPageLabel, tvBookStatus, tvBookStatusLabel, tvBookSubtitle, tvBookTitle,
          tvEditorMark, tvMemberCount, tvMemberLabel, tvMemberMark, tvOwnerMark, vBookCover,
          widgetEvent);
    }
    // Resolves the id held when the block was left into its full resource name, such as
    // <package>:id/widget_event when every lookup but the last succeeds.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it ends the caller's setup unless caught, and no partly bound object ever
    // escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
