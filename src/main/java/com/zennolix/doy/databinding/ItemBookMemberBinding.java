/*
 * Gives typed access to the item_book_member layout, a ConstraintLayout root holding two
 * AppCompatButtons, a round avatar image and two text views. inflate builds the tree and hands it
 * to bind, which looks up all five views before the private constructor runs. Each field is final
 * and non-null once a holder is returned.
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

public final class ItemBookMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnEditingRole;

  @NonNull
  public final AppCompatButton btnKickOut;

  @NonNull
  public final NCircleImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvNickname;

  private ItemBookMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnEditingRole, @NonNull AppCompatButton btnKickOut,
      @NonNull NCircleImageView ivAvatar, @NonNull AppCompatTextView tvEmail,
      @NonNull AppCompatTextView tvNickname) {
    this.rootView = rootView;
    this.btnEditingRole = btnEditingRole;
    this.btnKickOut = btnKickOut;
    this.ivAvatar = ivAvatar;
    this.tvEmail = tvEmail;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can create matching LayoutParams; attachToRoot stays
    // false so the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.item_book_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookMemberBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Each lookup sets id before searching, which keeps the value available to the error path
      // after any break out of the block.
      id = R.id.btnEditingRole;
      AppCompatButton btnEditingRole = ViewBindings.findChildViewById(rootView, id);
      if (btnEditingRole == null) {
        break missingId;
      }

      id = R.id.btnKickOut;
      AppCompatButton btnKickOut = ViewBindings.findChildViewById(rootView, id);
      if (btnKickOut == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      NCircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // All five lookups have succeeded by this point, so every constructor argument is non-null
      // as the field annotations require.
      return new ItemBookMemberBinding((ConstraintLayout) rootView, btnEditingRole, btnKickOut,
          ivAvatar, tvEmail, tvNickname);
    }
    // The name is read from the root's resources, so rootView must belong to a context whose
    // resources define this id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
