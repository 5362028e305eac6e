/*
 * Binds the item_bottom_popup_menu layout, whose ConstraintLayout root also serves as the menu
 * item container, together with one title text found inside it. inflate builds the tree and hands
 * its root to bind. bind returns a binding holding both references, or throws a
 * NullPointerException naming tv_title when that view is absent.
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

public final class ItemBottomPopupMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutMenuItem;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemBottomPopupMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutMenuItem, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.layoutMenuItem = layoutMenuItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take that parent's layout
    // params; calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_bottom_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomPopupMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // layoutMenuItem is the root itself, not a child, so it needs no lookup and can never reach
      // the missing-id path; a root that is not a ConstraintLayout throws ClassCastException here
      // instead.
      ConstraintLayout layoutMenuItem = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemBottomPopupMenuBinding((ConstraintLayout) rootView, layoutMenuItem, tvTitle);
    }
    // tv_title is the only lookup that can fail, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
