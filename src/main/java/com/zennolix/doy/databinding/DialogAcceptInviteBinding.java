/*
 * Binds the accept-invite dialog layout to typed view references, so callers can reach its two
 * buttons, two edit fields, three containers, three text views and divider without looking them
 * up. A caller either calls inflate, which builds the view tree and hands it to bind, or passes
 * bind a root view it already has. bind checks each required child by id. It then either builds
 * the holder or throws an error naming the first id it could not find. The holder keeps only final
 * references, so it stays valid for as long as its views do.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class DialogAcceptInviteBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot. It is the same object as layoutRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final AppCompatEditText etInviteCode;

  @NonNull
  public final AppCompatEditText etNickname;

  @NonNull
  public final ConstraintLayout layoutLower;

  /**
   * Not found by id lookup: bind assigns the root view itself here, so this field and getRoot()
   * always refer to the same view.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ConstraintLayout layoutUpper;

  @NonNull
  public final AppCompatTextView tvGuide;

  @NonNull
  public final AppCompatTextView tvHelp;

  @NonNull
  public final AppCompatTextView tvNicknameGuide;

  @NonNull
  public final View vDivider;

  private DialogAcceptInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnDone,
      @NonNull AppCompatEditText etInviteCode, @NonNull AppCompatEditText etNickname,
      @NonNull ConstraintLayout layoutLower, @NonNull ConstraintLayout layoutRoot,
      @NonNull ConstraintLayout layoutUpper, @NonNull AppCompatTextView tvGuide,
      @NonNull AppCompatTextView tvHelp, @NonNull AppCompatTextView tvNicknameGuide,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.etInviteCode = etInviteCode;
    this.etNickname = etNickname;
    this.layoutLower = layoutLower;
    this.layoutRoot = layoutRoot;
    this.layoutUpper = layoutUpper;
    this.tvGuide = tvGuide;
    this.tvHelp = tvHelp;
    this.tvNicknameGuide = tvNicknameGuide;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAcceptInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAcceptInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the layout's root parameters can be resolved against it. Attaching
    // is always false here, so the call returns the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.dialog_accept_invite, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAcceptInviteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // This labeled block is left early by any failed lookup, with id still holding the id that
    // failed. Reaching the return inside it means every required child was found.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.et_invite_code;
      AppCompatEditText etInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (etInviteCode == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      AppCompatEditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.layout_lower;
      ConstraintLayout layoutLower = ViewBindings.findChildViewById(rootView, id);
      if (layoutLower == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout fails here
      // with a ClassCastException instead of the missing-view error.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.layout_upper;
      ConstraintLayout layoutUpper = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpper == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      AppCompatTextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_help;
      AppCompatTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_nickname_guide;
      AppCompatTextView tvNicknameGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameGuide == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new DialogAcceptInviteBinding((ConstraintLayout) rootView, btnCancel, btnDone,
          etInviteCode, etNickname, layoutLower, layoutRoot, layoutUpper, tvGuide, tvHelp,
          tvNicknameGuide, vDivider);
    }
    // Worked case: if btn_cancel and btn_done are found but et_invite_code is not, id is
    // R.id.et_invite_code at this point. Its full resource name, including package and type, goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
