/*
 * Binds the more-info settings layout, a ConstraintLayout root, to typed references: six
 * LinearLayout rows, two RelativeLayouts, a toolbar and an app version label. inflate produces the
 * tree and passes the root to bind. bind searches the ten required ids in a fixed order and either
 * constructs the binding or throws a NullPointerException naming the first id missing. All fields
 * are final and set once in the private constructor, so a binding always reflects the tree it was
 * bound to.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.widget.ToolbarSub;
import com.support.nam.widget.NTextView;

public final class ActivityMoreinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutAppInfo;

  @NonNull
  public final LinearLayout layoutDropOut;

  @NonNull
  public final LinearLayout layoutMobileData;

  @NonNull
  public final LinearLayout layoutPrivacy;

  /**
   * layoutSwitch and layoutSwitch2 are RelativeLayouts while the other rows are LinearLayouts.
   * Changing a view's type in the layout needs the matching field type here, or the generic
   * lookup's assignment fails at runtime with ClassCastException.
   */
  @NonNull
  public final RelativeLayout layoutSwitch;

  @NonNull
  public final RelativeLayout layoutSwitch2;

  @NonNull
  public final LinearLayout layoutTermsOfService;

  @NonNull
  public final LinearLayout layoutUseOldEditor;

  @NonNull
  public final ToolbarSub toolbarSub;

  @NonNull
  public final NTextView tvAppVersion;

  /**
   * Private; each argument is non-null because bind calls it only after all ten lookups succeed.
   */
  private ActivityMoreinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutAppInfo, @NonNull LinearLayout layoutDropOut,
      @NonNull LinearLayout layoutMobileData, @NonNull LinearLayout layoutPrivacy,
      @NonNull RelativeLayout layoutSwitch, @NonNull RelativeLayout layoutSwitch2,
      @NonNull LinearLayout layoutTermsOfService, @NonNull LinearLayout layoutUseOldEditor,
      @NonNull ToolbarSub toolbarSub, @NonNull NTextView tvAppVersion) {
    this.rootView = rootView;
    this.layoutAppInfo = layoutAppInfo;
    this.layoutDropOut = layoutDropOut;
    this.layoutMobileData = layoutMobileData;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutSwitch = layoutSwitch;
    this.layoutSwitch2 = layoutSwitch2;
    this.layoutTermsOfService = layoutTermsOfService;
    this.layoutUseOldEditor = layoutUseOldEditor;
    this.toolbarSub = toolbarSub;
    this.tvAppVersion = tvAppVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind needs; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_moreinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block ends with a return, so the code after it runs only through a break. For example, a
    // layout lacking layoutPrivacy fails after three lookups succeed, and layoutSwitch is never
    // searched.
    missingId: {
      id = R.id.layoutAppInfo;
      LinearLayout layoutAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppInfo == null) {
        break missingId;
      }

      id = R.id.layoutDropOut;
      LinearLayout layoutDropOut = ViewBindings.findChildViewById(rootView, id);
      if (layoutDropOut == null) {
        break missingId;
      }

      id = R.id.layoutMobileData;
      LinearLayout layoutMobileData = ViewBindings.findChildViewById(rootView, id);
      if (layoutMobileData == null) {
        break missingId;
      }

      id = R.id.layoutPrivacy;
      LinearLayout layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.layoutSwitch;
      RelativeLayout layoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitch == null) {
        break missingId;
      }

      id = R.id.layoutSwitch2;
      RelativeLayout layoutSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitch2 == null) {
        break missingId;
      }

      id = R.id.layoutTermsOfService;
      LinearLayout layoutTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermsOfService == null) {
        break missingId;
      }

      id = R.id.layoutUseOldEditor;
      LinearLayout layoutUseOldEditor = ViewBindings.findChildViewById(rootView, id);
      if (layoutUseOldEditor == null) {
        break missingId;
      }

      id = R.id.toolbarSub;
      ToolbarSub toolbarSub = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSub == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      NTextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens last, after every child was found; a different root
      // type fails here with ClassCastException.
      return new ActivityMoreinfoBinding((ConstraintLayout) rootView, layoutAppInfo, layoutDropOut,
          layoutMobileData, layoutPrivacy, layoutSwitch, layoutSwitch2, layoutTermsOfService,
          layoutUseOldEditor, toolbarSub, tvAppVersion);
    }
    // getResourceName gives the readable package:type/entry form of the id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
