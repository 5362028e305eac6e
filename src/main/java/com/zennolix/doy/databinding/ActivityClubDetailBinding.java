/*
 * Holds typed references to the club detail layout's twelve required views plus its LinearLayout
 * root. bind finds each view by id through ViewBindings.findChildViewById and gives up at the
 * first one that is absent. The constructor only stores what it is given, so it is called only
 * with all twelve views present. inflate creates the layout and then binds it, attaching the root
 * to a parent only when asked.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarBackMore;

/**
 * Binding for R.layout.activity_club_detail: the toolbar, the club's notice, picture, texts, and the rows to its books and members.
 */
public final class ActivityClubDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is LinearLayout rather than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClubAvatar;

  @NonNull
  public final LinearLayout layoutBooks;

  @NonNull
  public final LinearLayout layoutInform;

  @NonNull
  public final LinearLayout layoutMembers;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ToolbarBackMore toolbar;

  @NonNull
  public final TextView tvClubName;

  @NonNull
  public final TextView tvCreateDate;

  @NonNull
  public final TextView tvInform;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvMaster;

  @NonNull
  public final TextView tvStatus;

  /**
   * Arguments come in the same order as the lookups in bind; each field is final and assigned
   * once.
   */
  private ActivityClubDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivClubAvatar,
      @NonNull LinearLayout layoutBooks,
      @NonNull LinearLayout layoutInform,
      @NonNull LinearLayout layoutMembers,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ToolbarBackMore toolbar,
      @NonNull TextView tvClubName,
      @NonNull TextView tvCreateDate,
      @NonNull TextView tvInform,
      @NonNull TextView tvIntro,
      @NonNull TextView tvMaster,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivClubAvatar = ivClubAvatar;
    this.layoutBooks = layoutBooks;
    this.layoutInform = layoutInform;
    this.layoutMembers = layoutMembers;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvClubName = tvClubName;
    this.tvCreateDate = tvCreateDate;
    this.tvInform = tvInform;
    this.tvIntro = tvIntro;
    this.tvMaster = tvMaster;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClubDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach set to false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClubDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching, so the inflater returns the layout's root. The
    // addView below then attaches it, and throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_club_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing view is reported by name in the NullPointerException.
   */
  @NonNull
  public static ActivityClubDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that once break leaves the labelled block, id names the view that
    // failed.
    int id;
    missingId: {
      // Lookups run in field-name order, and the first absent view stops the rest. For example, if
      // both tv_intro and tv_status are missing, only tv_intro is named.
      id = R.id.iv_club_avatar;
      AppCompatImageView ivClubAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivClubAvatar == null) {
        break missingId;
      }

      id = R.id.layout_books;
      LinearLayout layoutBooks = ViewBindings.findChildViewById(rootView, id);
      if (layoutBooks == null) {
        break missingId;
      }

      id = R.id.layout_inform;
      LinearLayout layoutInform = ViewBindings.findChildViewById(rootView, id);
      if (layoutInform == null) {
        break missingId;
      }

      id = R.id.layout_members;
      LinearLayout layoutMembers = ViewBindings.findChildViewById(rootView, id);
      if (layoutMembers == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The generic result of findChildViewById is cast to ToolbarBackMore on assignment. A view
      // of another class under this id therefore fails with ClassCastException rather than taking
      // the null path.
      id = R.id.toolbar;
      ToolbarBackMore toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_club_name;
      TextView tvClubName = ViewBindings.findChildViewById(rootView, id);
      if (tvClubName == null) {
        break missingId;
      }

      id = R.id.tv_create_date;
      TextView tvCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tv_inform;
      TextView tvInform = ViewBindings.findChildViewById(rootView, id);
      if (tvInform == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_master;
      TextView tvMaster = ViewBindings.findChildViewById(rootView, id);
      if (tvMaster == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other type throws
      // ClassCastException here.
      return new ActivityClubDetailBinding((LinearLayout) rootView, ivClubAvatar, layoutBooks, layoutInform, layoutMembers, swipeRefresh, toolbar, tvClubName, tvCreateDate, tvInform, tvIntro, tvMaster, tvStatus);
    }
    // Only reached by a break from the block above, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
