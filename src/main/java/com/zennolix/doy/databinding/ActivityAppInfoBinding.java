/*
 * Exposes the app info screen's two image views and eleven text views as typed fields of one
 * object. Either inflate overload loads the layout and passes its root to bind. bind finds each
 * required child in a fixed order and only then runs the private constructor. A missing child
 * aborts with an exception naming its id, so a returned instance never holds a null field.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class ActivityAppInfoBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the interface's return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEblogo;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvCompany;

  @NonNull
  public final AppCompatTextView tvCopyright;

  @NonNull
  public final AppCompatTextView tvDomain;

  @NonNull
  public final AppCompatTextView tvFontBody;

  @NonNull
  public final AppCompatTextView tvFontTitle;

  @NonNull
  public final AppCompatTextView tvImageBody;

  @NonNull
  public final AppCompatTextView tvImageTitle;

  @NonNull
  public final AppCompatTextView tvOssBody;

  @NonNull
  public final AppCompatTextView tvOssTitle;

  @NonNull
  public final AppCompatTextView tvVersion;

  /**
   * Private so that bind, after all its checks, is the only place instances are built.
   */
  private ActivityAppInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivEblogo, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatTextView tvAddress, @NonNull AppCompatTextView tvCompany,
      @NonNull AppCompatTextView tvCopyright, @NonNull AppCompatTextView tvDomain,
      @NonNull AppCompatTextView tvFontBody, @NonNull AppCompatTextView tvFontTitle,
      @NonNull AppCompatTextView tvImageBody, @NonNull AppCompatTextView tvImageTitle,
      @NonNull AppCompatTextView tvOssBody, @NonNull AppCompatTextView tvOssTitle,
      @NonNull AppCompatTextView tvVersion) {
    this.rootView = rootView;
    this.ivEblogo = ivEblogo;
    this.ivLogo = ivLogo;
    this.tvAddress = tvAddress;
    this.tvCompany = tvCompany;
    this.tvCopyright = tvCopyright;
    this.tvDomain = tvDomain;
    this.tvFontBody = tvFontBody;
    this.tvFontTitle = tvFontTitle;
    this.tvImageBody = tvImageBody;
    this.tvImageTitle = tvImageTitle;
    this.tvOssBody = tvOssBody;
    this.tvOssTitle = tvOssTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's XML layout parameters are not applied and nothing is attached
   * anywhere.
   */
  @NonNull
  public static ActivityAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, because with true the inflater
    // returns parent, and bind would then search and cast the wrong view; here parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_app_info, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout: the cast happens only in the return, after all lookups
   * pass, and throws ClassCastException otherwise.
   */
  @NonNull
  public static ActivityAppInfoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with id set to the first view that is missing.
    int id;
    // The labeled block works as a forward jump: every break lands on the exception below, and the
    // return at its end is the only normal exit.
    missingId: {
      id = R.id.iv_eblogo;
      // The cast to AppCompatImageView happens at this assignment, so a view of another class
      // under this id throws ClassCastException instead of reaching the null check.
      AppCompatImageView ivEblogo = ViewBindings.findChildViewById(rootView, id);
      if (ivEblogo == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_company;
      AppCompatTextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      AppCompatTextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_domain;
      AppCompatTextView tvDomain = ViewBindings.findChildViewById(rootView, id);
      if (tvDomain == null) {
        break missingId;
      }

      id = R.id.tv_font_body;
      AppCompatTextView tvFontBody = ViewBindings.findChildViewById(rootView, id);
      if (tvFontBody == null) {
        break missingId;
      }

      id = R.id.tv_font_title;
      AppCompatTextView tvFontTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFontTitle == null) {
        break missingId;
      }

      id = R.id.tv_image_body;
      AppCompatTextView tvImageBody = ViewBindings.findChildViewById(rootView, id);
      if (tvImageBody == null) {
        break missingId;
      }

      id = R.id.tv_image_title;
      AppCompatTextView tvImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTitle == null) {
        break missingId;
      }

      id = R.id.tv_oss_body;
      AppCompatTextView tvOssBody = ViewBindings.findChildViewById(rootView, id);
      if (tvOssBody == null) {
        break missingId;
      }

      id = R.id.tv_oss_title;
      AppCompatTextView tvOssTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOssTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivityAppInfoBinding((ConstraintLayout) rootView, ivEblogo, ivLogo, tvAddress,
          tvCompany, tvCopyright, tvDomain, tvFontBody, tvFontTitle, tvImageBody, tvImageTitle,
          tvOssBody, tvOssTitle, tvVersion);
    }
    // Turns the numeric id into its full resource name, for example <package>:id/tv_domain when
    // the first five lookups succeed and the sixth fails; the local shares the label's name, which
    // Java allows since labels live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
