/*
 * Binds the widget_editor_template layout, a LinearLayout root holding a close Button, a plain
 * View named layoutEmpty, a TabLayout and a ViewPager, and exposes the root again as layoutRoot.
 * inflate builds the tree first and then delegates to bind. bind resolves the four children in
 * order, takes the root directly, and throws on the first missing id. The tab and pager are only
 * stored here; nothing in this class connects them.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zennolix.doy.R;
import com.google.android.material.tabs.TabLayout;

public final class WidgetEditorTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  /**
   * Typed as a plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ViewPager tabViewpager;

  private WidgetEditorTemplateBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull View layoutEmpty, @NonNull LinearLayout layoutRoot, @NonNull TabLayout tab,
      @NonNull ViewPager tabViewpager) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutEmpty = layoutEmpty;
    this.layoutRoot = layoutRoot;
    this.tab = tab;
    this.tabViewpager = tabViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetEditorTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetEditorTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_editor_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetEditorTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so this step cannot fail and does not change
      // which id is reported.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      // The lookup uses the id tab_viewpager. The layout must keep that exact id, or bind throws
      // with its name.
      id = R.id.tab_viewpager;
      ViewPager tabViewpager = ViewBindings.findChildViewById(rootView, id);
      if (tabViewpager == null) {
        break missingId;
      }

      return new WidgetEditorTemplateBinding((LinearLayout) rootView, btnClose, layoutEmpty,
          layoutRoot, tab, tabViewpager);
    }
    // If tab is missing, for example, id is R.id.tab here and tab_viewpager has not been looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
