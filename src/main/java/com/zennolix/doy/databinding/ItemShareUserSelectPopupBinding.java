/*
 * Wraps the item_share_user_select_popup layout, whose root is a LinearLayout, and exposes five of
 * its children as final fields: a check image, a circular profile image, two inner LinearLayouts
 * and the user-name text. Both inflate overloads build the view tree with LayoutInflater and pass
 * its root to bind. bind finds each child by id and constructs the object only when all five are
 * present. A missing child ends binding with a NullPointerException, so a returned instance always
 * has non-null fields.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NCircleImageView;
import com.support.nam.widget.NTextView;

public final class ItemShareUserSelectPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final NCircleImageView imgProfile;

  @NonNull
  public final LinearLayout layoutProfile;

  @NonNull
  public final LinearLayout layoutUserName;

  @NonNull
  public final NTextView tvUserName;

  private ItemShareUserSelectPopupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCheck, @NonNull NCircleImageView imgProfile,
      @NonNull LinearLayout layoutProfile, @NonNull LinearLayout layoutUserName,
      @NonNull NTextView tvUserName) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.imgProfile = imgProfile;
    this.layoutProfile = layoutProfile;
    this.layoutUserName = layoutUserName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareUserSelectPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's root layout parameters are not applied, and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareUserSelectPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout parameters, and attaching
    // is done by addView below, so attachToParent may be true only with a non-null parent.
    View root = inflater.inflate(R.layout.item_share_user_select_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareUserSelectPopupBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.imgCheck;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      NCircleImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.layoutProfile;
      LinearLayout layoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfile == null) {
        break missingId;
      }

      id = R.id.layoutUserName;
      LinearLayout layoutUserName = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserName == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      NTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type raises ClassCastException even
      // after every child was found.
      return new ItemShareUserSelectPopupBinding((LinearLayout) rootView, imgCheck, imgProfile,
          layoutProfile, layoutUserName, tvUserName);
    }
    // id holds the last id tried. If imgProfile is absent, the message names id/imgProfile, and
    // layoutProfile, layoutUserName and tvUserName are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
