/*
 * Inflates the item_select_book_member layout and keeps typed references to two image views and
 * two text views inside it. Both inflate overloads end in bind, which can also be used on an
 * existing view. bind looks up the four children in field order and throws naming the first
 * missing one, so any returned binding has all fields non-null.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NCircleImageView;

public final class ItemSelectBookMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheckmark;

  @NonNull
  public final NCircleImageView ivProfile;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvName;

  /**
   * Private; only bind builds instances, after all four lookups succeed.
   */
  private ItemSelectBookMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheckmark, @NonNull NCircleImageView ivProfile, @NonNull TextView tvAll,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCheckmark = ivCheckmark;
    this.ivProfile = ivProfile;
    this.tvAll = tvAll;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectBookMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached so parent only supplies layout parameters, then added to
   * parent if attachToParent is true; that case requires a non-null parent.
   */
  @NonNull
  public static ItemSelectBookMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_book_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectBookMemberBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means that after a break it holds the ID of the view not
    // found.
    missingId: {
      id = R.id.ivCheckmark;
      ImageView ivCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckmark == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      // Assigning to NCircleImageView throws ClassCastException if the view with this ID is of an
      // unrelated type.
      NCircleImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemSelectBookMemberBinding((ConstraintLayout) rootView, ivCheckmark, ivProfile,
          tvAll, tvName);
    }
    // Looks up the resource name of the missing ID so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
