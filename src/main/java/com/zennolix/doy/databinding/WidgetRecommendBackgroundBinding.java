/*
 * Binds the widget_recommend_background layout: a LinearLayout root holding a Button, a
 * LinearLayout, a plain View, a TabLayout and a ViewPager. Both inflate methods finish in bind,
 * which looks up five children by ID and takes the root itself as layoutRoot. The binding is built
 * only after all lookups succeed, so none of its fields is null.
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

public final class WidgetRecommendBackgroundBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final LinearLayout layoutClose;

    /**
     * Typed as View, so the lookup accepts whatever view class carries the layoutEmpty ID.
     */
    @NonNull
    public final View layoutEmpty;

    /**
     * Same object as rootView, not a descendant.
     */
    @NonNull
    public final LinearLayout layoutRoot;

    @NonNull
    public final TabLayout tab;

    @NonNull
    public final ViewPager tabViewpager;

    private WidgetRecommendBackgroundBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnClose, @NonNull LinearLayout layoutClose,
            @NonNull View layoutEmpty, @NonNull LinearLayout layoutRoot, @NonNull TabLayout tab,
            @NonNull ViewPager tabViewpager) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.layoutClose = layoutClose;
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
    public static WidgetRecommendBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetRecommendBackgroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below; attachToParent true with a null parent throws
        // NullPointerException in addView.
        View root = inflater.inflate(R.layout.widget_recommend_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetRecommendBackgroundBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block so its resource name can be reported.
        int id;
        missingId: {
            id = R.id.btnClose;
            // Checks run btnClose, layoutClose, layoutEmpty, tab, tab_viewpager; the first absent
            // one is reported and later ones are not tried.
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.layoutClose;
            LinearLayout layoutClose = ViewBindings.findChildViewById(rootView, id);
            if (layoutClose == null) {
                break missingId;
            }

            id = R.id.layoutEmpty;
            View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }

            // Taken by cast because findChildViewById only searches below the root; the cast sits
            // between lookups, so a missing btnClose is reported before a wrong root type, while a
            // missing tab is never reached if the root is not a LinearLayout.
            LinearLayout layoutRoot = (LinearLayout) rootView;

            id = R.id.tab;
            TabLayout tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }

            id = R.id.tab_viewpager;
            ViewPager tabViewpager = ViewBindings.findChildViewById(rootView, id);
            if (tabViewpager == null) {
                break missingId;
            }

            // This second cast of the same root cannot fail, since layoutRoot already passed it.
            return new WidgetRecommendBackgroundBinding((LinearLayout) rootView, btnClose,
                    layoutClose, layoutEmpty, layoutRoot, tab, tabViewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
