/*
 * Binds the post-detail screen's layout to typed view references. inflate builds the view tree
 * from activity_my_post_detail and passes it to bind. bind finds the pager, footer, header toolbar
 * and date text beneath the root and returns them together in one holder whose fields cannot be
 * reassigned. The root ConstraintLayout serves both as the binding's root and as layoutRoot, so
 * the two refer to the same object. If a required child is absent, bind throws instead of
 * returning a partly filled binding.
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
import androidx.viewpager.widget.ViewPager;

import com.zennolix.doy.R;
import com.zennolix.doy.post.ToolbarMyPostDetail;

public final class ActivityMyPostDetailBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns this same instance on
   * every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ConstraintLayout toolbarFooter;

  @NonNull
  public final ToolbarMyPostDetail toolbarHeader;

  @NonNull
  public final AppCompatTextView tvDate;

  private ActivityMyPostDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutRoot, @NonNull ViewPager pager,
      @NonNull ConstraintLayout toolbarFooter, @NonNull ToolbarMyPostDetail toolbarHeader,
      @NonNull AppCompatTextView tvDate) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.pager = pager;
    this.toolbarFooter = toolbarFooter;
    this.toolbarHeader = toolbarHeader;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes can be resolved against it;
    // attaching is left false here and done by hand below. Calling with attachToParent true and a
    // null parent therefore fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPostDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is made for layoutRoot because it is the root itself, and findChildViewById
      // searches only the root's descendants. A root that is not a ConstraintLayout fails here
      // with ClassCastException.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbar_footer;
      ConstraintLayout toolbarFooter = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFooter == null) {
        break missingId;
      }

      id = R.id.toolbar_header;
      ToolbarMyPostDetail toolbarHeader = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeader == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new ActivityMyPostDetailBinding((ConstraintLayout) rootView, layoutRoot, pager,
          toolbarFooter, toolbarHeader, tvDate);
    }
    // id still holds the value being looked up when the block broke out, so the message names the
    // first missing view. For example, with pager present and toolbar_footer absent, the text ends
    // in id/toolbar_footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
