/*
 * Wraps the widget_bottom_menu layout with no child references, so it only gives typed access to
 * the LinearLayout root. bind checks for null and casts, and both inflate overloads end there.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennolix.doy.R;

import java.util.Objects;

public final class WidgetBottomMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only the root is stored; the layout's children, if any, are reached through getRoot.
     */
    private WidgetBottomMenuBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static WidgetBottomMenuBinding bind(@NonNull View view) {
        // Rejects a null view with a NullPointerException whose message is "rootView", before the
        // cast is attempted.
        Objects.requireNonNull(view, "rootView");
        // Throws ClassCastException if the root is anything other than a LinearLayout.
        return new WidgetBottomMenuBinding((LinearLayout) view);
    }

    @NonNull
    public static WidgetBottomMenuBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WidgetBottomMenuBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with viewGroup for layout params but not attached; addView below attaches it
        // only when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.widget_bottom_menu, viewGroup, false);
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
