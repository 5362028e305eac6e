/*
 * Finds the six named children of the panel_book_member layout, namely two buttons, an avatar
 * image view, a nickname container and two text views, and stores them with the ConstraintLayout
 * root in final fields. inflate creates the view tree and delegates to bind, and bind either fills
 * every field or throws, so no field of a constructed instance is null.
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
import com.support.nam.widget.NCircleImageView;

public final class PanelBookMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnEditNickname;

  @NonNull
  public final AppCompatButton btnQuit;

  /**
   * bind assigns whatever view carries iv_avatar to this field's type, so the layout must declare
   * that class or a subclass there.
   */
  @NonNull
  public final NCircleImageView ivAvatar;

  @NonNull
  public final ConstraintLayout layoutNickname;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvRole;

  private PanelBookMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnEditNickname, @NonNull AppCompatButton btnQuit,
      @NonNull NCircleImageView ivAvatar, @NonNull ConstraintLayout layoutNickname,
      @NonNull AppCompatTextView tvNickname, @NonNull AppCompatTextView tvRole) {
    this.rootView = rootView;
    this.btnEditNickname = btnEditNickname;
    this.btnQuit = btnQuit;
    this.ivAvatar = ivAvatar;
    this.layoutNickname = layoutNickname;
    this.tvNickname = tvNickname;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelBookMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelBookMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.panel_book_member, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException, before any
    // lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelBookMemberBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, btn_edit_nickname first and tv_role last; on a layout missing
    // only tv_role, five lookups succeed and the sixth sends the id of tv_role to the error code.
    missingId: {
      id = R.id.btn_edit_nickname;
      AppCompatButton btnEditNickname = ViewBindings.findChildViewById(rootView, id);
      if (btnEditNickname == null) {
        break missingId;
      }

      id = R.id.btn_quit;
      AppCompatButton btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NCircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_nickname;
      ConstraintLayout layoutNickname = ViewBindings.findChildViewById(rootView, id);
      if (layoutNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_role;
      AppCompatTextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      // Every child was found, so all six arguments are non-null; the root must itself be a
      // ConstraintLayout.
      return new PanelBookMemberBinding((ConstraintLayout) rootView, btnEditNickname, btnQuit,
          ivAvatar, layoutNickname, tvNickname, tvRole);
    }
    // getResourceName resolves through the root's Resources, so the reported name is the full
    // package:id/name string rather than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
