/*
 * Binds the item_member_post layout, exposing a card container, an avatar, six post image slots, a
 * nickname text and a post count text as typed fields. Both inflate overloads build the view tree
 * and give its root to bind. bind looks up all ten children in a fixed order and constructs the
 * binding only after every one is found. A failed lookup stops the search at once and throws,
 * naming that view's ID, so later views are never checked.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NCircleImageView;

public final class ItemMemberPostBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final NCircleImageView ivAvatar;

  /**
   * ivPost1 through ivPost6 are six separate required fields rather than an array. Each must exist
   * in the layout, or bind throws.
   */
  @NonNull
  public final AppCompatImageView ivPost1;

  @NonNull
  public final AppCompatImageView ivPost2;

  @NonNull
  public final AppCompatImageView ivPost3;

  @NonNull
  public final AppCompatImageView ivPost4;

  @NonNull
  public final AppCompatImageView ivPost5;

  @NonNull
  public final AppCompatImageView ivPost6;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvPostCount;

  /**
   * Private and only stores the views. bind calls it after all ten lookups have succeeded, so
   * every field is non-null.
   */
  private ItemMemberPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvContainer, @NonNull NCircleImageView ivAvatar,
      @NonNull AppCompatImageView ivPost1, @NonNull AppCompatImageView ivPost2,
      @NonNull AppCompatImageView ivPost3, @NonNull AppCompatImageView ivPost4,
      @NonNull AppCompatImageView ivPost5, @NonNull AppCompatImageView ivPost6,
      @NonNull AppCompatTextView tvNickname, @NonNull AppCompatTextView tvPostCount) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.ivAvatar = ivAvatar;
    this.ivPost1 = ivPost1;
    this.ivPost2 = ivPost2;
    this.ivPost3 = ivPost3;
    this.ivPost4 = ivPost4;
    this.ivPost5 = ivPost5;
    this.ivPost6 = ivPost6;
    this.tvNickname = tvNickname;
    this.tvPostCount = tvPostCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters. Attaching is done separately, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_member_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberPostBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so at any break it holds the failing view's ID.
    int id;
    // Example: if cvContainer, ivAvatar, ivPost1 and ivPost2 are found but ivPost3 is absent, the
    // break happens with id equal to R.id.ivPost3. The message then names ivPost3, and ivPost4
    // onward are never looked up.
    missingId: {
      id = R.id.cvContainer;
      CardView cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      NCircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The six post slots are checked in numeric order, which fixes which ID is reported when
      // several are missing.
      id = R.id.ivPost1;
      AppCompatImageView ivPost1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPost1 == null) {
        break missingId;
      }

      id = R.id.ivPost2;
      AppCompatImageView ivPost2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPost2 == null) {
        break missingId;
      }

      id = R.id.ivPost3;
      AppCompatImageView ivPost3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPost3 == null) {
        break missingId;
      }

      id = R.id.ivPost4;
      AppCompatImageView ivPost4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPost4 == null) {
        break missingId;
      }

      id = R.id.ivPost5;
      AppCompatImageView ivPost5 = ViewBindings.findChildViewById(rootView, id);
      if (ivPost5 == null) {
        break missingId;
      }

      id = R.id.ivPost6;
      AppCompatImageView ivPost6 = ViewBindings.findChildViewById(rootView, id);
      if (ivPost6 == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvPostCount;
      AppCompatTextView tvPostCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPostCount == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the field order:
      // container, avatar, posts 1 to 6, nickname, post count.
      return new ItemMemberPostBinding((ConstraintLayout) rootView, cvContainer, ivAvatar, ivPost1,
          ivPost2, ivPost3, ivPost4, ivPost5, ivPost6, tvNickname, tvPostCount);
    }
    // Converts the integer ID left in id into its resource name so the exception identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
