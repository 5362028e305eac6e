/*
 * Binds the activity_book_member layout: two panel views of the app's own classes, a member list
 * and a toolbar. inflate builds the layout and defers to bind. bind resolves the four ids in order
 * and passes the views to the private constructor. A missing id ends the lookups with a
 * NullPointerException naming it.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarBackDone;
import com.zennolix.doy.library.BookMemberPanel;
import com.zennolix.doy.library.BookOwnerPanel;

public final class ActivityBookMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookMemberPanel panelBookMember;

  @NonNull
  public final BookOwnerPanel panelBookOwner;

  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final ToolbarBackDone toolbar;

  /**
   * Only bind calls this, after all four lookups have returned non-null views.
   */
  private ActivityBookMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookMemberPanel panelBookMember, @NonNull BookOwnerPanel panelBookOwner,
      @NonNull RecyclerView rvMembers, @NonNull ToolbarBackDone toolbar) {
    this.rootView = rootView;
    this.panelBookMember = panelBookMember;
    this.panelBookOwner = panelBookOwner;
    this.rvMembers = rvMembers;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attachment is left to the explicit addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_book_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookMemberBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id in "id".
    int id;
    // The owner panel is checked only after the member panel is found, so only the first of two
    // missing panels is named.
    missingId: {
      id = R.id.panel_book_member;
      BookMemberPanel panelBookMember = ViewBindings.findChildViewById(rootView, id);
      if (panelBookMember == null) {
        break missingId;
      }

      id = R.id.panel_book_owner;
      BookOwnerPanel panelBookOwner = ViewBindings.findChildViewById(rootView, id);
      if (panelBookOwner == null) {
        break missingId;
      }

      id = R.id.rv_members;
      RecyclerView rvMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvMembers == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The lookup runs only under this root, so the toolbar id resolves to this layout's own
      // view. A view with that id but another class throws ClassCastException.
      ToolbarBackDone toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityBookMemberBinding((ConstraintLayout) rootView, panelBookMember,
          panelBookOwner, rvMembers, toolbar);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
