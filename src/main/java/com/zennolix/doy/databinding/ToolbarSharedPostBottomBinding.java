/*
 * Binds the toolbar_shared_post_bottom layout: a chat button, a profile image of type
 * NCircleImageView and a profile text. Inflating leads into bind, which finds the three children
 * under the root in order. bind either builds the holder or throws, naming the first id not found.
 * Callers reach the views through the public final fields and the root through getRoot.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NCircleImageView;

public final class ToolbarSharedPostBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnChat;

  @NonNull
  public final NCircleImageView ivProfile;

  @NonNull
  public final AppCompatTextView tvProfile;

  private ToolbarSharedPostBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnChat, @NonNull NCircleImageView ivProfile,
      @NonNull AppCompatTextView tvProfile) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.ivProfile = ivProfile;
    this.tvProfile = tvProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSharedPostBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSharedPostBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves the attaching to the explicit addView below, with parent only guiding
    // the layout params.
    View root = inflater.inflate(R.layout.toolbar_shared_post_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSharedPostBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_chat;
      AppCompatImageButton btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      // The generic lookup casts to NCircleImageView at this assignment, so a view of another
      // class under ivProfile throws ClassCastException rather than the missing-view error.
      NCircleImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tvProfile;
      AppCompatTextView tvProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvProfile == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new ToolbarSharedPostBottomBinding((ConstraintLayout) rootView, btnChat, ivProfile,
          tvProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing children surface as a NullPointerException carrying the resource name of the failed
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
