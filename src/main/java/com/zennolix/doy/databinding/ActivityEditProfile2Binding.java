/*
 * Binds the activity_edit_profile2 layout, a ConstraintLayout root with an AppCompatTextView for
 * changing the profile image, two NClearEditText fields, an NCircleImageView, a ToolbarBackDone
 * and three more text views. inflate always inflates without attaching, optionally adds the root
 * to the given parent, then calls bind. bind resolves the eight children by id in order, throws on
 * the first missing one, and otherwise passes them with the root to the private constructor. The
 * root is also exposed as layoutRoot, the same object getRoot returns.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarBackDone;
import com.support.nam.widget.NCircleImageView;
import com.support.nam.widget.NClearEditText;

public final class ActivityEditProfile2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnChangeProfileImage;

  @NonNull
  public final NClearEditText etBio;

  @NonNull
  public final NClearEditText etNickname;

  @NonNull
  public final NCircleImageView ivProfile;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ToolbarBackDone toolbar;

  @NonNull
  public final AppCompatTextView tvBio;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvNicknameGuide1;

  /**
   * Private so bind is the only caller; it only stores the references, relying on bind for the
   * non-null checks.
   */
  private ActivityEditProfile2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnChangeProfileImage, @NonNull NClearEditText etBio,
      @NonNull NClearEditText etNickname, @NonNull NCircleImageView ivProfile,
      @NonNull ConstraintLayout layoutRoot, @NonNull ToolbarBackDone toolbar,
      @NonNull AppCompatTextView tvBio, @NonNull AppCompatTextView tvNickname,
      @NonNull AppCompatTextView tvNicknameGuide1) {
    this.rootView = rootView;
    this.btnChangeProfileImage = btnChangeProfileImage;
    this.etBio = etBio;
    this.etNickname = etNickname;
    this.ivProfile = ivProfile;
    this.layoutRoot = layoutRoot;
    this.toolbar = toolbar;
    this.tvBio = tvBio;
    this.tvNickname = tvNickname;
    this.tvNicknameGuide1 = tvNicknameGuide1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfile2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfile2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_profile2, parent, false);
    // attachToParent true requires a non-null parent; the root is added only after inflation, with
    // layout params taken from parent whenever one is given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfile2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each break follows an assignment to id, so id is definitely assigned when the code after the
    // block reads it.
    missingId: {
      id = R.id.btn_change_profile_image;
      // findChildViewById searches below the root and returns null for an absent id, which sends
      // control to the error path.
      AppCompatTextView btnChangeProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeProfileImage == null) {
        break missingId;
      }

      id = R.id.et_bio;
      NClearEditText etBio = ViewBindings.findChildViewById(rootView, id);
      if (etBio == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      NClearEditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      NCircleImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      // layoutRoot comes from casting the root, not from a lookup, so it cannot be reported
      // missing. Because this cast sits after the first four lookups, a root of the wrong type
      // with et_bio missing fails with the missing-view error, while one with all four present
      // fails here with ClassCastException.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      ToolbarBackDone toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bio;
      AppCompatTextView tvBio = ViewBindings.findChildViewById(rootView, id);
      if (tvBio == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname_guide1;
      AppCompatTextView tvNicknameGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameGuide1 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; rootView is cast again here, giving the
      // same object already stored as layoutRoot.
      return new ActivityEditProfile2Binding((ConstraintLayout) rootView, btnChangeProfileImage,
          etBio, etNickname, ivProfile, layoutRoot, toolbar, tvBio, tvNickname, tvNicknameGuide1);
    }
    // If et_bio and et_nickname are present but iv_profile is not, id still holds R.id.iv_profile
    // and the message ends with its qualified resource name; later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
