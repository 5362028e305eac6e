/*
 * Binds the post-chat screen, activity_post_chat, to six typed views: a bottom panel holding input
 * controls by name, a send button, a text input, a chat container, a message list and a
 * ToolbarBackMore. inflate produces the tree and defers to bind. bind tries the six ids one after
 * another and builds the holder only when all resolve; otherwise it throws with the missing view's
 * name.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarBackMore;

public final class ActivityPostChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bottomPanel and layoutChat are both ConstraintLayouts beneath the root, separate from the root
   * ConstraintLayout held in rootView.
   */
  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final AppCompatImageButton btnSend;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final ConstraintLayout layoutChat;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final ToolbarBackMore toolbar;

  private ActivityPostChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomPanel, @NonNull AppCompatImageButton btnSend,
      @NonNull AppCompatEditText etInput, @NonNull ConstraintLayout layoutChat,
      @NonNull RecyclerView rvChat, @NonNull ToolbarBackMore toolbar) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.btnSend = btnSend;
    this.etInput = etInput;
    this.layoutChat = layoutChat;
    this.rvChat = rvChat;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; it is added to parent only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_post_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because the search covers every descendant, btnSend and etInput are found whether or not
      // they sit inside bottomPanel in the layout.
      id = R.id.bottom_panel;
      ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.btn_send;
      AppCompatImageButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_input;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.layout_chat;
      ConstraintLayout layoutChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      // The variable's declared type fixes the generic return type of findChildViewById, so a view
      // of another class under this id throws ClassCastException at this assignment, not a null.
      id = R.id.toolbar;
      ToolbarBackMore toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Six non-null lookups must all succeed before this line runs; a single absent view sends
      // control past it to the throw below.
      return new ActivityPostChatBinding((ConstraintLayout) rootView, bottomPanel, btnSend, etInput,
          layoutChat, rvChat, toolbar);
    }
    // Only the id held at the moment of the break is reported, even if views checked later would
    // also have been missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
