/*
 * Binds the utils_custom_tab layout, whose LinearLayout root also serves as the tabsLayout field.
 * Its only child looked up by id is tabsText. Both inflate overloads pass through bind, which
 * throws if tabsText is absent.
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
import com.support.nam.widget.NTextView;

public final class UtilsCustomTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout tabsLayout;

    @NonNull
    public final NTextView tabsText;

    private UtilsCustomTabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tabsLayout,
            @NonNull NTextView tabsText) {
        this.rootView = rootView;
        this.tabsLayout = tabsLayout;
        this.tabsText = tabsText;
    }

    @NonNull
    public static UtilsCustomTabBinding bind(@NonNull View view) {
        // Throws ClassCastException if the root is not a LinearLayout, before any child lookup
        // runs.
        LinearLayout linearLayout = (LinearLayout) view;
        NTextView tabsText = (NTextView) ViewBindings.findChildViewById(view, R.id.tabsText);
        if (tabsText != null) {
            return new UtilsCustomTabBinding(linearLayout, linearLayout, tabsText);
        }
        // With one required child there is no missingId variable; the message always names
        // R.id.tabsText.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tabsText)));
    }

    @NonNull
    public static UtilsCustomTabBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static UtilsCustomTabBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated against viewGroup for its layout params but not attached; addView below
        // attaches it only when attachToParent is true, which then needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.utils_custom_tab, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
