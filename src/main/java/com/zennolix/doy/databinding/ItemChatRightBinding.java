/*
 * Binds the item_chat_right layout: a message text and a timestamp text under a ConstraintLayout
 * root, with no avatar or nickname views. inflate builds the view tree and hands its root to bind.
 * bind checks both ids in order and returns a binding with final references to them, or throws a
 * NullPointerException naming the first id it did not find.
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

public final class ItemChatRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTimestamp;

  private ItemChatRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvTimestamp) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.tvTimestamp = tvTimestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached row with no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root take that parent's layout params;
    // the manual addView below then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // tv_message is checked first, so when both views are absent the exception names tv_message.
      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_timestamp;
      AppCompatTextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both lookups succeed, so a root of the wrong
      // class that still holds both ids throws ClassCastException here.
      return new ItemChatRightBinding((ConstraintLayout) rootView, tvMessage, tvTimestamp);
    }
    // id still holds the constant of the lookup that failed, and getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
