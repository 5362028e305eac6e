/*
 * Binds the activity_comment layout: a close button, a write-comment button, a RecyclerView and a
 * title text. Callers get an instance from inflate or bind, and bind rejects a tree that lacks any
 * of these four ids.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class ActivityCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatButton btnWriteComment;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final AppCompatTextView tvCommentsTitle;

  /**
   * Only bind calls this, after every view has passed its null check.
   */
  private ActivityCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatButton btnWriteComment,
      @NonNull RecyclerView rvComments, @NonNull AppCompatTextView tvCommentsTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnWriteComment = btnWriteComment;
    this.rvComments = rvComments;
    this.tvCommentsTitle = tvCommentsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, supplies layout params only; the view is added later by addView, so
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run btn_close, btn_write_comment, rv_comments and tv_comments_title in that order and
   * stop at the first null; if only rv_comments is missing, id is R.id.rv_comments when the block
   * exits.
   */
  @NonNull
  public static ActivityCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_close;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_write_comment;
      AppCompatButton btnWriteComment = ViewBindings.findChildViewById(rootView, id);
      if (btnWriteComment == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.tv_comments_title;
      AppCompatTextView tvCommentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsTitle == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if the root is not a ConstraintLayout,
      // even when all four views were found.
      return new ActivityCommentBinding((ConstraintLayout) rootView, btnClose, btnWriteComment,
          rvComments, tvCommentsTitle);
    }
    // getResourceName converts the failing id to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
