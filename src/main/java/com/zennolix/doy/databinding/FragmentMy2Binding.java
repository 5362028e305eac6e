/*
 * Gives typed, final references to the thirteen child views of the fragment_my2 layout under its
 * ConstraintLayout root. These are a profile image, the nickname, email and intro texts, an edit
 * button, five MyMenuItem entries, and the toolbar, scroll and refresh containers. Callers get an
 * instance from an inflate overload, which inflates R.layout.fragment_my2 and passes the root to
 * bind, or by calling bind on a view that is already inflated. bind resolves each id in turn and
 * either returns an instance with every reference set or throws, naming the first id it could not
 * find.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.zennolix.doy.common.toolbar.ToolbarMain2;
import com.zennolix.doy.common.view.CircularImageView;
import com.zennolix.doy.my.MyMenuItem;

public final class FragmentMy2Binding implements ViewBinding {
  /**
   * Private; getRoot is the only accessor and returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnEditProfile;

  @NonNull
  public final CircularImageView ivProfile;

  /**
   * All five menu items share the MyMenuItem type, so each is found with the same typed lookup and
   * must be of that class in the layout.
   */
  @NonNull
  public final MyMenuItem menuItemCoupon;

  @NonNull
  public final MyMenuItem menuItemInfo;

  @NonNull
  public final MyMenuItem menuItemInquery;

  @NonNull
  public final MyMenuItem menuItemOrder;

  @NonNull
  public final MyMenuItem menuItemSignout;

  @NonNull
  public final NestedScrollView svContents;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final ToolbarMain2 toolbarMain;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvIntro;

  @NonNull
  public final AppCompatTextView tvNickname;

  /**
   * Reached only from bind, after every view has been found non-null.
   */
  private FragmentMy2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnEditProfile, @NonNull CircularImageView ivProfile,
      @NonNull MyMenuItem menuItemCoupon, @NonNull MyMenuItem menuItemInfo,
      @NonNull MyMenuItem menuItemInquery, @NonNull MyMenuItem menuItemOrder,
      @NonNull MyMenuItem menuItemSignout, @NonNull NestedScrollView svContents,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull ToolbarMain2 toolbarMain,
      @NonNull AppCompatTextView tvEmail, @NonNull AppCompatTextView tvIntro,
      @NonNull AppCompatTextView tvNickname) {
    this.rootView = rootView;
    this.btnEditProfile = btnEditProfile;
    this.ivProfile = ivProfile;
    this.menuItemCoupon = menuItemCoupon;
    this.menuItemInfo = menuItemInfo;
    this.menuItemInquery = menuItemInquery;
    this.menuItemOrder = menuItemOrder;
    this.menuItemSignout = menuItemSignout;
    this.svContents = svContents;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbarMain = toolbarMain;
    this.tvEmail = tvEmail;
    this.tvIntro = tvIntro;
    this.tvNickname = tvNickname;
  }

  /**
   * Returns the same root object that bind received; no new view is created.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMy2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no container to build params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMy2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and attaches by hand afterwards; this way the returned
    // view is the root, which bind needs, not the parent.
    View root = inflater.inflate(R.layout.fragment_my2, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMy2Binding bind(@NonNull View rootView) {
    int id;
    // The block exits on the first null lookup; after the break, id names the absent view, and
    // later lookups are never tried.
    missingId: {
      id = R.id.btn_edit_profile;
      AppCompatButton btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      // The lookup only requires a CircularImageView with id iv_profile somewhere below the root;
      // the root itself is not searched.
      CircularImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.menu_item_coupon;
      MyMenuItem menuItemCoupon = ViewBindings.findChildViewById(rootView, id);
      if (menuItemCoupon == null) {
        break missingId;
      }

      id = R.id.menu_item_info;
      MyMenuItem menuItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (menuItemInfo == null) {
        break missingId;
      }

      id = R.id.menu_item_inquery;
      MyMenuItem menuItemInquery = ViewBindings.findChildViewById(rootView, id);
      if (menuItemInquery == null) {
        break missingId;
      }

      id = R.id.menu_item_order;
      MyMenuItem menuItemOrder = ViewBindings.findChildViewById(rootView, id);
      if (menuItemOrder == null) {
        break missingId;
      }

      id = R.id.menu_item_signout;
      MyMenuItem menuItemSignout = ViewBindings.findChildViewById(rootView, id);
      if (menuItemSignout == null) {
        break missingId;
      }

      id = R.id.sv_contents;
      NestedScrollView svContents = ViewBindings.findChildViewById(rootView, id);
      if (svContents == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      ToolbarMain2 toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      id = R.id.tv_email;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      AppCompatTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // All thirteen references are non-null at this point; the cast still requires the inflated
      // root to be a ConstraintLayout.
      return new FragmentMy2Binding((ConstraintLayout) rootView, btnEditProfile, ivProfile,
          menuItemCoupon, menuItemInfo, menuItemInquery, menuItemOrder, menuItemSignout, svContents,
          swipeToRefresh, toolbarMain, tvEmail, tvIntro, tvNickname);
    }
    // For example, if every view before tv_intro is found but tv_intro is not, id equals
    // R.id.tv_intro here, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
