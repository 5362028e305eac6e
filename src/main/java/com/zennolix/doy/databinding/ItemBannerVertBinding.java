/*
 * Binds the item_banner_vert layout, a ConstraintLayout root holding one image under iv_banner. It
 * uses the same id and view type as the horizontal banner binding but a different layout resource.
 * Instances come from inflate or from bind, and bind throws if iv_banner cannot be found below the
 * root.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class ItemBannerVertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBanner;

  private ItemBannerVertBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBanner) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerVertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerVertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root because attach is false; a real attach happens only in the
    // branch below.
    View root = inflater.inflate(R.layout.item_banner_vert, parent, false);
    // Requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerVertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById skips the root, so iv_banner must be on a child view.
      id = R.id.iv_banner;
      AppCompatImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      // Succeeds only if the root is a ConstraintLayout.
      return new ItemBannerVertBinding((ConstraintLayout) rootView, ivBanner);
    }
    // id still equals R.id.iv_banner here, the one view this layout must provide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
