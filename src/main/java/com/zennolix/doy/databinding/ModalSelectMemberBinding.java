/*
 * Wraps the modal_select_member layout and holds its three looked-up children: a ConstraintLayout
 * under layout_empty, a LinearLayout under layout_members and a ScrollView under sv_contents.
 * Instances come from inflate or bind, and each one refers to all three views.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class ModalSelectMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutMembers;

  @NonNull
  public final ScrollView svContents;

  private ModalSelectMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutEmpty, @NonNull LinearLayout layoutMembers,
      @NonNull ScrollView svContents) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.layoutMembers = layoutMembers;
    this.svContents = svContents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalSelectMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalSelectMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attaching is left to the branch below so that bind receives this
    // layout's own root.
    View root = inflater.inflate(R.layout.modal_select_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalSelectMemberBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups in a row; the first that returns null leaves its id in id and jumps to the
    // error below. With layout_empty present but layout_members absent, for example, the message
    // names layout_members and sv_contents is never searched.
    missingId: {
      id = R.id.layout_empty;
      ConstraintLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_members;
      LinearLayout layoutMembers = ViewBindings.findChildViewById(rootView, id);
      if (layoutMembers == null) {
        break missingId;
      }

      id = R.id.sv_contents;
      ScrollView svContents = ViewBindings.findChildViewById(rootView, id);
      if (svContents == null) {
        break missingId;
      }

      // Only reached with all three views found; the root must be a ConstraintLayout for the cast
      // to succeed.
      return new ModalSelectMemberBinding((ConstraintLayout) rootView, layoutEmpty, layoutMembers,
          svContents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
