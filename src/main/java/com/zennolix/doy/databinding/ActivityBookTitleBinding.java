/*
 * Binds activity_book_title, which holds title, subtitle and author text fields with their labels
 * and help texts, a ToolbarPrevNext and an ImageView. An instance comes from inflate or bind. bind
 * checks each listed id and then builds the object, or throws naming the first id it could not
 * find. Fields are final and are set only by the private constructor.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarPrevNext;

public final class ActivityBookTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etAuthor;

  @NonNull
  public final EditText etSubtitle;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivStep;

  /**
   * Refers to the root itself, the same object as rootView, so layoutRoot and getRoot return one
   * view.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ConstraintLayout layoutSubtitle;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ToolbarPrevNext toolbar;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvAuthorHelp1;

  @NonNull
  public final TextView tvAuthorHelp2;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleHelp1;

  /**
   * Parameter order must match the call in bind, since many arguments share the EditText and
   * TextView types and a swap would still compile.
   */
  private ActivityBookTitleBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etAuthor,
      @NonNull EditText etSubtitle, @NonNull EditText etTitle, @NonNull ImageView ivStep,
      @NonNull ConstraintLayout layoutRoot, @NonNull ConstraintLayout layoutSubtitle,
      @NonNull ConstraintLayout layoutTitle, @NonNull ToolbarPrevNext toolbar,
      @NonNull TextView tvAuthor, @NonNull TextView tvAuthorHelp1, @NonNull TextView tvAuthorHelp2,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull TextView tvTitleHelp1) {
    this.rootView = rootView;
    this.etAuthor = etAuthor;
    this.etSubtitle = etSubtitle;
    this.etTitle = etTitle;
    this.ivStep = ivStep;
    this.layoutRoot = layoutRoot;
    this.layoutSubtitle = layoutSubtitle;
    this.layoutTitle = layoutTitle;
    this.toolbar = toolbar;
    this.tvAuthor = tvAuthor;
    this.tvAuthorHelp1 = tvAuthorHelp1;
    this.tvAuthorHelp2 = tvAuthorHelp2;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTitleHelp1 = tvTitleHelp1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the parent only gives layout params; the root is added by addView
   * after inflation, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityBookTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_book_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Never returns null: it returns a complete binding or throws NullPointerException naming the
   * first id not found.
   */
  @NonNull
  public static ActivityBookTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block keeps id set to the lookup in progress, so a break reaches the error path
    // carrying the missing view's id.
    missingId: {
      id = R.id.et_author;
      EditText etAuthor = ViewBindings.findChildViewById(rootView, id);
      if (etAuthor == null) {
        break missingId;
      }

      id = R.id.et_subtitle;
      EditText etSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (etSubtitle == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iv_step;
      ImageView ivStep = ViewBindings.findChildViewById(rootView, id);
      if (ivStep == null) {
        break missingId;
      }

      // Not looked up by id: findChildViewById searches only below rootView and would never match
      // the root, so layoutRoot is taken from rootView by a cast, which throws ClassCastException
      // if the root is another view class.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.layout_subtitle;
      ConstraintLayout layoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubtitle == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarPrevNext toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_author_help1;
      TextView tvAuthorHelp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorHelp1 == null) {
        break missingId;
      }

      id = R.id.tv_author_help2;
      TextView tvAuthorHelp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorHelp2 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_help1;
      TextView tvTitleHelp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHelp1 == null) {
        break missingId;
      }

      // The cast here repeats the one done for layoutRoot, so by this point it cannot fail.
      return new ActivityBookTitleBinding((ConstraintLayout) rootView, etAuthor, etSubtitle,
          etTitle, ivStep, layoutRoot, layoutSubtitle, layoutTitle, toolbar, tvAuthor, tvAuthorHelp1,
          tvAuthorHelp2, tvSubtitle, tvTitle, tvTitleHelp1);
    }
    // Builds the message from the resource name; for example, if tv_author_help2 is absent the
    // text ends with ":id/tv_author_help2" after the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
