/*
 * Binds the views of the activity_review_detail layout to typed, non-null fields so callers can
 * reach them without their own lookups. A caller either passes a LayoutInflater to inflate, which
 * builds the view tree and hands its root to bind, or passes an already inflated root straight to
 * bind. bind looks up nine child views in a fixed order and calls the private constructor only
 * when every one is found; otherwise it throws. Beyond these final view references the object
 * keeps no state.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarBackDone;
import com.zennolix.doy.home.view.BookCoverView;
import com.support.nam.widget.NCircleImageView;

public final class ActivityReviewDetailBinding implements ViewBinding {
  /**
   * This is the layout's top-level view, typed ConstraintLayout because bind casts the root to
   * that type. It is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NCircleImageView ivAvatar;

  @NonNull
  public final ConstraintLayout layoutUser;

  @NonNull
  public final NestedScrollView svContents;

  @NonNull
  public final ToolbarBackDone toolbar;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvIntro;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final BookCoverView vBookCover;

  private ActivityReviewDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull NCircleImageView ivAvatar, @NonNull ConstraintLayout layoutUser,
      @NonNull NestedScrollView svContents, @NonNull ToolbarBackDone toolbar,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvIntro, @NonNull AppCompatTextView tvNickname,
      @NonNull BookCoverView vBookCover) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layoutUser = layoutUser;
    this.svContents = svContents;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvIntro = tvIntro;
    this.tvNickname = tvNickname;
    this.vBookCover = vBookCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attachToParent is true, because with true LayoutInflater
    // returns the parent rather than the inflated root, and bind needs the root. The parent is
    // still passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.activity_review_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null the break leaves id naming that
    // view, and the first missing view in this order is the one reported. Example: if ivAvatar
    // through tvContent are found but tvDate is absent, id still holds tvDate's id at the break,
    // and the message is built from its resource name.
    missingId: {
      id = R.id.ivAvatar;
      NCircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_user;
      ConstraintLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.sv_contents;
      NestedScrollView svContents = ViewBindings.findChildViewById(rootView, id);
      if (svContents == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarBackDone toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      AppCompatTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.vBookCover;
      BookCoverView vBookCover = ViewBindings.findChildViewById(rootView, id);
      if (vBookCover == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups succeed. The cast throws
      // ClassCastException, not the missing-view error, if the root is not a ConstraintLayout.
      return new ActivityReviewDetailBinding((ConstraintLayout) rootView, ivAvatar, layoutUser,
          svContents, toolbar, tvContent, tvDate, tvIntro, tvNickname, vBookCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
