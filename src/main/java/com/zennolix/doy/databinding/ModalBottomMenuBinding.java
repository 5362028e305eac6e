/*
 * Binds the modal_bottom_menu layout, a ConstraintLayout root containing two ConstraintLayout
 * sections and an AppCompatTextView title, to public final fields. Both inflate methods end in
 * bind. bind looks up three children by ID, takes the root itself as layoutRoot, and throws on the
 * first lookup that comes back null.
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

public final class ModalBottomMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutCancel;

  @NonNull
  public final ConstraintLayout layoutMenu;

  /**
   * Never looked up: bind assigns the cast root, so layoutRoot and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ModalBottomMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutCancel, @NonNull ConstraintLayout layoutMenu,
      @NonNull ConstraintLayout layoutRoot, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.layoutCancel = layoutCancel;
    this.layoutMenu = layoutMenu;
    this.layoutRoot = layoutRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. addView below attaches when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.modal_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalBottomMenuBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below on the first missing view.
    int id;
    missingId: {
      id = R.id.layoutCancel;
      ConstraintLayout layoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      ConstraintLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      // Placed after the first two lookups, so a missing layoutCancel or layoutMenu is reported
      // before a root that is not a ConstraintLayout can fail this cast. id stays R.id.layoutMenu
      // until tvTitle's lookup.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ModalBottomMenuBinding((ConstraintLayout) rootView, layoutCancel, layoutMenu,
          layoutRoot, tvTitle);
    }
    // For example, with layoutCancel and layoutMenu present and tvTitle absent, the message names
    // tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
