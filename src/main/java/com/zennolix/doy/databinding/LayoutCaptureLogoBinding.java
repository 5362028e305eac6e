/*
 * Binds the layout_capture_logo layout, a LinearLayout root, to a single field for its
 * layout_profile child. Both inflate methods inflate the layout and pass the root to bind.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class LayoutCaptureLogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from R.id.layout_profile, the only lookup bind makes.
   */
  @NonNull
  public final LinearLayout layoutProfile;

  private LayoutCaptureLogoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutProfile) {
    this.rootView = rootView;
    this.layoutProfile = layoutProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCaptureLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCaptureLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. addView below does when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_capture_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCaptureLogoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_profile;
      LinearLayout layoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfile == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new LayoutCaptureLogoBinding((LinearLayout) rootView, layoutProfile);
    }
    // Only reached when layout_profile is absent, so the message always names that one ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
