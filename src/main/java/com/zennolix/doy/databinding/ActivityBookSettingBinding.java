/*
 * Wraps the activity_book_setting layout in typed references so callers reach its views without
 * repeated id lookups. A caller either inflates the layout through one of the inflate overloads or
 * passes an existing root to bind, and both paths end in bind. bind resolves every required child
 * by id and only then calls the private constructor. The object holds nothing but final view
 * references set once, so it does not change after creation. A layout that lacks any listed id, or
 * whose root is not a ConstraintLayout, fails inside bind rather than later at first use.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarPrevNext;

/**
 * Instances exist only through bind, since the constructor is private, so every field of a live
 * instance has already passed a null check there.
 */
public final class ActivityBookSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout with id container found below the root; it is a different view from
   * rootView, because findChildViewById searches only the root's descendants and never matches the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText etAuthor;

  @NonNull
  public final EditText etIntro;

  @NonNull
  public final EditText etSnsAccount;

  @NonNull
  public final EditText etSubtitle;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ConstraintLayout layoutAuthor;

  @NonNull
  public final ConstraintLayout layoutBinding;

  @NonNull
  public final ConstraintLayout layoutIntro;

  @NonNull
  public final ConstraintLayout layoutSnsAccount;

  @NonNull
  public final ConstraintLayout layoutSubtitle;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * Typed as AppCompatSpinner; if the view with id spinner_binding belongs to another class, the
   * assignment in bind throws ClassCastException instead of yielding null.
   */
  @NonNull
  public final AppCompatSpinner spinnerBinding;

  /**
   * ToolbarPrevNext comes from com.zennolix.doy.common.toolbar, and bind finds it by the id
   * toolbar in the same way as the platform widgets.
   */
  @NonNull
  public final ToolbarPrevNext toolbar;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvAuthorHelp1;

  @NonNull
  public final TextView tvAuthorHelp2;

  @NonNull
  public final TextView tvBinding;

  @NonNull
  public final TextView tvBindingHelp;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvIntroHelp;

  @NonNull
  public final TextView tvSnsAccount;

  @NonNull
  public final TextView tvSnsAccountHelp;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleHelp1;

  /**
   * Parameter order must match the call at the end of bind; many arguments share the EditText,
   * TextView or ConstraintLayout type, so two swapped arguments would still compile and quietly
   * cross the fields.
   */
  private ActivityBookSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull EditText etAuthor, @NonNull EditText etIntro,
      @NonNull EditText etSnsAccount, @NonNull EditText etSubtitle, @NonNull EditText etTitle,
      @NonNull ConstraintLayout layoutAuthor, @NonNull ConstraintLayout layoutBinding,
      @NonNull ConstraintLayout layoutIntro, @NonNull ConstraintLayout layoutSnsAccount,
      @NonNull ConstraintLayout layoutSubtitle, @NonNull ConstraintLayout layoutTitle,
      @NonNull AppCompatSpinner spinnerBinding, @NonNull ToolbarPrevNext toolbar,
      @NonNull TextView tvAuthor, @NonNull TextView tvAuthorHelp1, @NonNull TextView tvAuthorHelp2,
      @NonNull TextView tvBinding, @NonNull TextView tvBindingHelp, @NonNull TextView tvIntro,
      @NonNull TextView tvIntroHelp, @NonNull TextView tvSnsAccount,
      @NonNull TextView tvSnsAccountHelp, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleHelp1) {
    this.rootView = rootView;
    this.container = container;
    this.etAuthor = etAuthor;
    this.etIntro = etIntro;
    this.etSnsAccount = etSnsAccount;
    this.etSubtitle = etSubtitle;
    this.etTitle = etTitle;
    this.layoutAuthor = layoutAuthor;
    this.layoutBinding = layoutBinding;
    this.layoutIntro = layoutIntro;
    this.layoutSnsAccount = layoutSnsAccount;
    this.layoutSubtitle = layoutSubtitle;
    this.layoutTitle = layoutTitle;
    this.spinnerBinding = spinnerBinding;
    this.toolbar = toolbar;
    this.tvAuthor = tvAuthor;
    this.tvAuthorHelp1 = tvAuthorHelp1;
    this.tvAuthorHelp2 = tvAuthorHelp2;
    this.tvBinding = tvBinding;
    this.tvBindingHelp = tvBindingHelp;
    this.tvIntro = tvIntro;
    this.tvIntroHelp = tvIntroHelp;
    this.tvSnsAccount = tvSnsAccount;
    this.tvSnsAccountHelp = tvSnsAccountHelp;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTitleHelp1 = tvTitleHelp1;
  }

  /**
   * Returns the view bind received rather than doing a new lookup, so repeated calls give the same
   * instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent until some caller
   * adds it to one.
   */
  @NonNull
  public static ActivityBookSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, so the parent only supplies
   * layout params and the view is added afterwards by addView; attachToParent true therefore needs
   * a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivityBookSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_book_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any existing tree whose root is a ConstraintLayout holding the listed ids. It never
   * returns null: it either builds the binding or throws.
   */
  @NonNull
  public static ActivityBookSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path; id always
    // holds the id of the lookup that just ran, so after a break it names the view that was
    // missing.
    missingId: {
      // Lookups run in the written order and stop at the first null. If container and et_author
      // are found but et_intro is not, the block breaks with id = R.id.et_intro and no later id is
      // looked up.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_author;
      EditText etAuthor = ViewBindings.findChildViewById(rootView, id);
      if (etAuthor == null) {
        break missingId;
      }

      id = R.id.et_intro;
      EditText etIntro = ViewBindings.findChildViewById(rootView, id);
      if (etIntro == null) {
        break missingId;
      }

      id = R.id.et_sns_account;
      EditText etSnsAccount = ViewBindings.findChildViewById(rootView, id);
      if (etSnsAccount == null) {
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

      id = R.id.layout_author;
      ConstraintLayout layoutAuthor = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthor == null) {
        break missingId;
      }

      id = R.id.layout_binding;
      ConstraintLayout layoutBinding = ViewBindings.findChildViewById(rootView, id);
      if (layoutBinding == null) {
        break missingId;
      }

      id = R.id.layout_intro;
      ConstraintLayout layoutIntro = ViewBindings.findChildViewById(rootView, id);
      if (layoutIntro == null) {
        break missingId;
      }

      id = R.id.layout_sns_account;
      ConstraintLayout layoutSnsAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutSnsAccount == null) {
        break missingId;
      }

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

      id = R.id.spinner_binding;
      AppCompatSpinner spinnerBinding = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBinding == null) {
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

      id = R.id.tv_binding;
      TextView tvBinding = ViewBindings.findChildViewById(rootView, id);
      if (tvBinding == null) {
        break missingId;
      }

      id = R.id.tv_binding_help;
      TextView tvBindingHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvBindingHelp == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_intro_help;
      TextView tvIntroHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroHelp == null) {
        break missingId;
      }

      id = R.id.tv_sns_account;
      TextView tvSnsAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSnsAccount == null) {
        break missingId;
      }

      id = R.id.tv_sns_account_help;
      TextView tvSnsAccountHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvSnsAccountHelp == null) {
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

      // The root is cast only after every lookup has succeeded, so a root of another ViewGroup
      // class throws ClassCastException here, not the missing-view error.
      return new ActivityBookSettingBinding((ConstraintLayout) rootView, container, etAuthor,
          etIntro, etSnsAccount, etSubtitle, etTitle, layoutAuthor, layoutBinding, layoutIntro,
          layoutSnsAccount, layoutSubtitle, layoutTitle, spinnerBinding, toolbar, tvAuthor,
          tvAuthorHelp1, tvAuthorHelp2, tvBinding, tvBindingHelp, tvIntro, tvIntroHelp,
          tvSnsAccount, tvSnsAccountHelp, tvSubtitle, tvTitle, tvTitleHelp1);
    }
    // getResourceName turns the integer id into its package:type/entry form, so the message reads
    // like "Missing required view with ID: <package>:id/et_intro".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
