/*
 * Binds the invite dialog layout to typed references for its close button, five text views and a
 * divider. inflate creates the tree and delegates to bind. bind resolves each child in a fixed
 * order and either returns the holder or throws an error naming the first id it did not find. The
 * root is not exposed as a separate field and is returned only by getRoot.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class DialogInviteBinding implements ViewBinding {
  /**
   * The root of the bound tree. bind casts the incoming view to ConstraintLayout before storing it
   * here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final AppCompatTextView tvBookTitle;

  @NonNull
  public final AppCompatTextView tvHelp1;

  @NonNull
  public final AppCompatTextView tvInviteCode;

  @NonNull
  public final AppCompatTextView tvInviteCodeLabel;

  @NonNull
  public final AppCompatTextView tvTimeLeft;

  @NonNull
  public final View vDivider;

  /**
   * Private: instances come only from bind, which guarantees that every argument is non-null.
   */
  private DialogInviteBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnClose,
      @NonNull AppCompatTextView tvBookTitle, @NonNull AppCompatTextView tvHelp1,
      @NonNull AppCompatTextView tvInviteCode, @NonNull AppCompatTextView tvInviteCodeLabel,
      @NonNull AppCompatTextView tvTimeLeft, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvBookTitle = tvBookTitle;
    this.tvHelp1 = tvHelp1;
    this.tvInviteCode = tvInviteCode;
    this.tvInviteCodeLabel = tvInviteCodeLabel;
    this.tvTimeLeft = tvTimeLeft;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that set the root as content themselves. Nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout parameters, and attaching is handled
    // separately below.
    View root = inflater.inflate(R.layout.dialog_invite, parent, false);
    // With attachToParent true, the inflated root becomes the parent's last child, and the binding
    // still refers to the inflated root, not to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Worked case: if btn_close, tv_book_title and tv_help1 are present but tv_invite_code is not,
    // the break leaves id as R.id.tv_invite_code, and the remaining three lookups are skipped.
    missingId: {
      id = R.id.btn_close;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_book_title;
      AppCompatTextView tvBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookTitle == null) {
        break missingId;
      }

      id = R.id.tv_help1;
      AppCompatTextView tvHelp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp1 == null) {
        break missingId;
      }

      id = R.id.tv_invite_code;
      AppCompatTextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_invite_code_label;
      AppCompatTextView tvInviteCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCodeLabel == null) {
        break missingId;
      }

      id = R.id.tv_time_left;
      AppCompatTextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // All seven children were found, so the holder is built. The cast here is the only check on
      // the root's type.
      return new DialogInviteBinding((ConstraintLayout) rootView, btnClose, tvBookTitle, tvHelp1,
          tvInviteCode, tvInviteCodeLabel, tvTimeLeft, vDivider);
    }
    // The message carries the resource name of the first missing child, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
