/*
 * Looks up the thirteen named child views of the modal_front_flap layout once and keeps them, with
 * the ConstraintLayout root, in final fields, so callers reach the avatar image, the two switches,
 * the header and page containers and the text views without searching again. An instance comes
 * from inflate, which builds the view tree and hands its root to bind, or from bind on a root
 * inflated elsewhere. bind is the only caller of the private constructor and throws when any id is
 * missing, so every instance holds all views non-null.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.common.view.CircularImageView;

public final class ModalFrontFlapBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView ivAvatar;

  @NonNull
  public final ConstraintLayout layoutBasePage;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final SwitchCompat switchAvatar;

  @NonNull
  public final SwitchCompat switchSnsAccount;

  @NonNull
  public final AppCompatTextView tvAvatarLabel;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvDone;

  @NonNull
  public final AppCompatTextView tvGuide1;

  @NonNull
  public final AppCompatTextView tvGuide2;

  @NonNull
  public final AppCompatTextView tvGuide3;

  @NonNull
  public final AppCompatTextView tvSnsAccount;

  @NonNull
  public final AppCompatTextView tvSnsAccountLabel;

  private ModalFrontFlapBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView ivAvatar, @NonNull ConstraintLayout layoutBasePage,
      @NonNull ConstraintLayout layoutHeader, @NonNull SwitchCompat switchAvatar,
      @NonNull SwitchCompat switchSnsAccount, @NonNull AppCompatTextView tvAvatarLabel,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvDone,
      @NonNull AppCompatTextView tvGuide1, @NonNull AppCompatTextView tvGuide2,
      @NonNull AppCompatTextView tvGuide3, @NonNull AppCompatTextView tvSnsAccount,
      @NonNull AppCompatTextView tvSnsAccountLabel) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layoutBasePage = layoutBasePage;
    this.layoutHeader = layoutHeader;
    this.switchAvatar = switchAvatar;
    this.switchSnsAccount = switchSnsAccount;
    this.tvAvatarLabel = tvAvatarLabel;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.tvGuide1 = tvGuide1;
    this.tvGuide2 = tvGuide2;
    this.tvGuide3 = tvGuide3;
    this.tvSnsAccount = tvSnsAccount;
    this.tvSnsAccountLabel = tvSnsAccountLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalFrontFlapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalFrontFlapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false: the parent, if any, is used only to build the root's LayoutParams, and
    // attaching is done below so that bind gets the new root rather than the parent, which inflate
    // would return if given true.
    View root = inflater.inflate(R.layout.modal_front_flap, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalFrontFlapBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id first; a null result breaks out of this labelled block with
    // id naming the absent view, and the code after the block reports it. Checks run in a fixed
    // order, so when several views are missing only the first in this order is named.
    missingId: {
      id = R.id.iv_avatar;
      // The result is cast to the declared type on assignment, so a view with this id but a
      // different class throws ClassCastException instead of taking the missing-id path.
      CircularImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_base_page;
      ConstraintLayout layoutBasePage = ViewBindings.findChildViewById(rootView, id);
      if (layoutBasePage == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.switch_avatar;
      SwitchCompat switchAvatar = ViewBindings.findChildViewById(rootView, id);
      if (switchAvatar == null) {
        break missingId;
      }

      id = R.id.switch_sns_account;
      SwitchCompat switchSnsAccount = ViewBindings.findChildViewById(rootView, id);
      if (switchSnsAccount == null) {
        break missingId;
      }

      id = R.id.tv_avatar_label;
      AppCompatTextView tvAvatarLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarLabel == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_done;
      AppCompatTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_guide_1;
      AppCompatTextView tvGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide1 == null) {
        break missingId;
      }

      id = R.id.tv_guide_2;
      AppCompatTextView tvGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide2 == null) {
        break missingId;
      }

      id = R.id.tv_guide_3;
      AppCompatTextView tvGuide3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide3 == null) {
        break missingId;
      }

      id = R.id.tv_sns_account;
      AppCompatTextView tvSnsAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSnsAccount == null) {
        break missingId;
      }

      id = R.id.tv_sns_account_label;
      AppCompatTextView tvSnsAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSnsAccountLabel == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires the layout's top view
      // to be a ConstraintLayout.
      return new ModalFrontFlapBinding((ConstraintLayout) rootView, ivAvatar, layoutBasePage,
          layoutHeader, switchAvatar, switchSnsAccount, tvAvatarLabel, tvCancel, tvDone, tvGuide1,
          tvGuide2, tvGuide3, tvSnsAccount, tvSnsAccountLabel);
    }
    // Converts the numeric id into its full resource name; if tv_done were absent, the message
    // would end in id/tv_done instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
