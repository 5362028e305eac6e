/*
 * Gives typed access to the twenty-one child views of the activity_book_page_select layout: month
 * arrows and label, member-selection views, select-all and deselect-all texts, two lists, a
 * progress bar, a swipe-to-refresh container, a pull-push menu and a toolbar. inflate builds the
 * layout and sends its root to bind. bind looks up each id in a fixed order, stops at the first
 * one that does not resolve, and otherwise builds the binding through the private constructor.
 * Every field is final and non-null once the binding exists, so callers need no null checks on
 * them.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarPrevNext;
import com.zennolix.doy.widget.PullPushMenu;
import com.support.nam.widget.NCircleImageView;

public final class ActivityBookPageSelectBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnNextMonth;

  @NonNull
  public final AppCompatImageButton btnPrevMonth;

  /**
   * Declared with a class from an outside support library, so the view found under
   * iv_selected_member must be an NCircleImageView or binding fails with ClassCastException.
   */
  @NonNull
  public final NCircleImageView ivSelectedMember;

  /**
   * A plain ImageView, unlike the AppCompat buttons here, so any ImageView subclass in the layout
   * satisfies the lookup.
   */
  @NonNull
  public final ImageView ivStep;

  /**
   * Six fields share the ConstraintLayout type, and they differ only by the id each was found
   * under.
   */
  @NonNull
  public final ConstraintLayout layoutLeft;

  @NonNull
  public final ConstraintLayout layoutMemberPanel;

  @NonNull
  public final ConstraintLayout layoutMonthPanel;

  /**
   * A custom menu class, so the lookup for layout_page_menu throws ClassCastException if the
   * layout uses any other view type there.
   */
  @NonNull
  public final PullPushMenu layoutPageMenu;

  @NonNull
  public final ConstraintLayout layoutRight;

  @NonNull
  public final ConstraintLayout layoutSelectedMember;

  @NonNull
  public final ConstraintLayout layoutSelection;

  @NonNull
  public final ProgressBar progressPost;

  /**
   * Two RecyclerViews are held side by side, and which is which comes only from the id each was
   * found under.
   */
  @NonNull
  public final RecyclerView rvBookPage;

  @NonNull
  public final RecyclerView rvPost;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final ToolbarPrevNext toolbarCommon;

  /**
   * Five fields are plain TextViews, so any TextView subclass in the layout fits.
   */
  @NonNull
  public final TextView tvDeselectAll;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectMember;

  @NonNull
  public final TextView tvSelectedMember;

  /**
   * Twenty-one views arrive by position, including six ConstraintLayouts, five TextViews, two
   * RecyclerViews and two image buttons. Swapping two of the same type compiles but wires the
   * wrong view, so the order must match bind's constructor call.
   */
  private ActivityBookPageSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnNextMonth, @NonNull AppCompatImageButton btnPrevMonth,
      @NonNull NCircleImageView ivSelectedMember, @NonNull ImageView ivStep,
      @NonNull ConstraintLayout layoutLeft, @NonNull ConstraintLayout layoutMemberPanel,
      @NonNull ConstraintLayout layoutMonthPanel, @NonNull PullPushMenu layoutPageMenu,
      @NonNull ConstraintLayout layoutRight, @NonNull ConstraintLayout layoutSelectedMember,
      @NonNull ConstraintLayout layoutSelection, @NonNull ProgressBar progressPost,
      @NonNull RecyclerView rvBookPage, @NonNull RecyclerView rvPost,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull ToolbarPrevNext toolbarCommon,
      @NonNull TextView tvDeselectAll, @NonNull TextView tvMonth, @NonNull TextView tvSelectAll,
      @NonNull TextView tvSelectMember, @NonNull TextView tvSelectedMember) {
    this.rootView = rootView;
    this.btnNextMonth = btnNextMonth;
    this.btnPrevMonth = btnPrevMonth;
    this.ivSelectedMember = ivSelectedMember;
    this.ivStep = ivStep;
    this.layoutLeft = layoutLeft;
    this.layoutMemberPanel = layoutMemberPanel;
    this.layoutMonthPanel = layoutMonthPanel;
    this.layoutPageMenu = layoutPageMenu;
    this.layoutRight = layoutRight;
    this.layoutSelectedMember = layoutSelectedMember;
    this.layoutSelection = layoutSelection;
    this.progressPost = progressPost;
    this.rvBookPage = rvBookPage;
    this.rvPost = rvPost;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbarCommon = toolbarCommon;
    this.tvDeselectAll = tvDeselectAll;
    this.tvMonth = tvMonth;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectMember = tvSelectMember;
    this.tvSelectedMember = tvSelectedMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookPageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookPageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. Attachment stays separate so that the root, not the
    // parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_book_page_select, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, and the root is added after its existing
      // children.
      parent.addView(root);
    }
    // Any exception from bind comes after the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBookPageSelectBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id in "id".
    int id;
    // The twenty-one ids are checked in this order, so if btn_prev_month and tv_month are both
    // missing, the message names btn_prev_month.
    missingId: {
      id = R.id.btn_next_month;
      AppCompatImageButton btnNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnNextMonth == null) {
        break missingId;
      }

      id = R.id.btn_prev_month;
      AppCompatImageButton btnPrevMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevMonth == null) {
        break missingId;
      }

      id = R.id.iv_selected_member;
      NCircleImageView ivSelectedMember = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedMember == null) {
        break missingId;
      }

      id = R.id.iv_step;
      ImageView ivStep = ViewBindings.findChildViewById(rootView, id);
      if (ivStep == null) {
        break missingId;
      }

      id = R.id.layout_left;
      ConstraintLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_member_panel;
      ConstraintLayout layoutMemberPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemberPanel == null) {
        break missingId;
      }

      id = R.id.layout_month_panel;
      ConstraintLayout layoutMonthPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonthPanel == null) {
        break missingId;
      }

      id = R.id.layout_page_menu;
      // Each lookup searches below rootView, and its result is cast to the declared type at the
      // assignment.
      PullPushMenu layoutPageMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutPageMenu == null) {
        break missingId;
      }

      id = R.id.layout_right;
      ConstraintLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.layout_selected_member;
      ConstraintLayout layoutSelectedMember = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectedMember == null) {
        break missingId;
      }

      id = R.id.layout_selection;
      ConstraintLayout layoutSelection = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelection == null) {
        break missingId;
      }

      id = R.id.progress_post;
      ProgressBar progressPost = ViewBindings.findChildViewById(rootView, id);
      if (progressPost == null) {
        break missingId;
      }

      id = R.id.rv_book_page;
      RecyclerView rvBookPage = ViewBindings.findChildViewById(rootView, id);
      if (rvBookPage == null) {
        break missingId;
      }

      id = R.id.rv_post;
      RecyclerView rvPost = ViewBindings.findChildViewById(rootView, id);
      if (rvPost == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar_common;
      // The toolbar here is found under toolbar_common with the ToolbarPrevNext type, so the
      // layout must hold that class under that id.
      ToolbarPrevNext toolbarCommon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCommon == null) {
        break missingId;
      }

      id = R.id.tv_deselect_all;
      TextView tvDeselectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvDeselectAll == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_select_member;
      TextView tvSelectMember = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMember == null) {
        break missingId;
      }

      id = R.id.tv_selected_member;
      TextView tvSelectedMember = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedMember == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups have succeeded. The root must itself be a
      // ConstraintLayout or this cast throws.
      return new ActivityBookPageSelectBinding((ConstraintLayout) rootView, btnNextMonth,
          btnPrevMonth, ivSelectedMember, ivStep, layoutLeft, layoutMemberPanel, layoutMonthPanel,
          layoutPageMenu, layoutRight, layoutSelectedMember, layoutSelection, progressPost, rvBookPage,
          rvPost, swipeToRefresh, toolbarCommon, tvDeselectAll, tvMonth, tvSelectAll, tvSelectMember,
          tvSelectedMember);
    }
    // Turns the stored id into its full resource name, such as package:id/tv_month, so the message
    // shows the name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned, and views after the missing one are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
