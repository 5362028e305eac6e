/*
 * Gives typed access to the views of the activity_book_guide layout so callers need no id lookups
 * of their own. A binding comes from inflate, which builds the layout and hands its root to bind,
 * or from bind on a view tree that already exists. bind looks up seventeen child views by id in a
 * fixed order and, once all are found, passes them with the root to the private constructor, which
 * stores them in final fields. If the layout lacks any one of them, no binding is made and a
 * NullPointerException names the first missing id.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class ActivityBookGuideBinding implements ViewBinding {
  /**
   * The same view that was given to bind, cast to ConstraintLayout. It is private and reached
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatImageView ivGuide1;

  /**
   * The twelve guide images are separate fields, not an array, so code that walks them by number
   * must name each field itself.
   */
  @NonNull
  public final AppCompatImageView ivGuide10;

  @NonNull
  public final AppCompatImageView ivGuide11;

  @NonNull
  public final AppCompatImageView ivGuide12;

  @NonNull
  public final AppCompatImageView ivGuide2;

  @NonNull
  public final AppCompatImageView ivGuide3;

  @NonNull
  public final AppCompatImageView ivGuide4;

  @NonNull
  public final AppCompatImageView ivGuide5;

  @NonNull
  public final AppCompatImageView ivGuide6;

  @NonNull
  public final AppCompatImageView ivGuide7;

  @NonNull
  public final AppCompatImageView ivGuide8;

  @NonNull
  public final AppCompatImageView ivGuide9;

  @NonNull
  public final AppCompatImageView ivHero;

  @NonNull
  public final ConstraintLayout layoutHero;

  @NonNull
  public final AppCompatTextView tvHeroSubtitle;

  @NonNull
  public final AppCompatTextView tvHeroTitle;

  /**
   * Takes every view by position, and many parameters share a type, so swapping two arguments
   * still compiles but binds the wrong view. Only bind calls it, after every lookup has succeeded.
   */
  private ActivityBookGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatImageView ivGuide1,
      @NonNull AppCompatImageView ivGuide10, @NonNull AppCompatImageView ivGuide11,
      @NonNull AppCompatImageView ivGuide12, @NonNull AppCompatImageView ivGuide2,
      @NonNull AppCompatImageView ivGuide3, @NonNull AppCompatImageView ivGuide4,
      @NonNull AppCompatImageView ivGuide5, @NonNull AppCompatImageView ivGuide6,
      @NonNull AppCompatImageView ivGuide7, @NonNull AppCompatImageView ivGuide8,
      @NonNull AppCompatImageView ivGuide9, @NonNull AppCompatImageView ivHero,
      @NonNull ConstraintLayout layoutHero, @NonNull AppCompatTextView tvHeroSubtitle,
      @NonNull AppCompatTextView tvHeroTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivGuide1 = ivGuide1;
    this.ivGuide10 = ivGuide10;
    this.ivGuide11 = ivGuide11;
    this.ivGuide12 = ivGuide12;
    this.ivGuide2 = ivGuide2;
    this.ivGuide3 = ivGuide3;
    this.ivGuide4 = ivGuide4;
    this.ivGuide5 = ivGuide5;
    this.ivGuide6 = ivGuide6;
    this.ivGuide7 = ivGuide7;
    this.ivGuide8 = ivGuide8;
    this.ivGuide9 = ivGuide9;
    this.ivHero = ivHero;
    this.layoutHero = layoutHero;
    this.tvHeroSubtitle = tvHeroSubtitle;
    this.tvHeroTitle = tvHeroTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the inflated layout's top view, never the parent passed to inflate.
    return rootView;
  }

  @NonNull
  public static ActivityBookGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element gets no layout params built from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but never lets the inflater attach. The parent only supplies layout
    // params, and attaching here would make inflate return the parent instead of the root that
    // bind needs.
    View root = inflater.inflate(R.layout.activity_book_guide, parent, false);
    if (attachToParent) {
      // attachToParent may be true only with a non-null parent. addView puts the root after the
      // parent's existing children.
      parent.addView(root);
    }
    // If bind throws, a root added just above stays attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBookGuideBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id in "id".
    int id;
    // Views are checked in this order, so only the first missing one is reported. If both
    // iv_guide1 and iv_hero are absent, the message names iv_guide1.
    missingId: {
      id = R.id.btn_close;
      // A view with the right id but a different class fails with ClassCastException at this
      // assignment, before the null check.
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_guide1;
      AppCompatImageView ivGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide1 == null) {
        break missingId;
      }

      id = R.id.iv_guide10;
      AppCompatImageView ivGuide10 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide10 == null) {
        break missingId;
      }

      id = R.id.iv_guide11;
      AppCompatImageView ivGuide11 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide11 == null) {
        break missingId;
      }

      id = R.id.iv_guide12;
      AppCompatImageView ivGuide12 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide12 == null) {
        break missingId;
      }

      id = R.id.iv_guide2;
      AppCompatImageView ivGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide2 == null) {
        break missingId;
      }

      id = R.id.iv_guide3;
      AppCompatImageView ivGuide3 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide3 == null) {
        break missingId;
      }

      id = R.id.iv_guide4;
      AppCompatImageView ivGuide4 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide4 == null) {
        break missingId;
      }

      id = R.id.iv_guide5;
      AppCompatImageView ivGuide5 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide5 == null) {
        break missingId;
      }

      id = R.id.iv_guide6;
      AppCompatImageView ivGuide6 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide6 == null) {
        break missingId;
      }

      id = R.id.iv_guide7;
      AppCompatImageView ivGuide7 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide7 == null) {
        break missingId;
      }

      id = R.id.iv_guide8;
      AppCompatImageView ivGuide8 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide8 == null) {
        break missingId;
      }

      id = R.id.iv_guide9;
      AppCompatImageView ivGuide9 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide9 == null) {
        break missingId;
      }

      id = R.id.iv_hero;
      AppCompatImageView ivHero = ViewBindings.findChildViewById(rootView, id);
      if (ivHero == null) {
        break missingId;
      }

      id = R.id.layout_hero;
      ConstraintLayout layoutHero = ViewBindings.findChildViewById(rootView, id);
      if (layoutHero == null) {
        break missingId;
      }

      id = R.id.tv_hero_subtitle;
      AppCompatTextView tvHeroSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_hero_title;
      AppCompatTextView tvHeroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout or this cast throws.
      return new ActivityBookGuideBinding((ConstraintLayout) rootView, btnClose, ivGuide1,
          ivGuide10, ivGuide11, ivGuide12, ivGuide2, ivGuide3, ivGuide4, ivGuide5, ivGuide6, ivGuide7,
          ivGuide8, ivGuide9, ivHero, layoutHero, tvHeroSubtitle, tvHeroTitle);
    }
    // Turns the integer id into its full resource name, such as package:id/btn_close, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
