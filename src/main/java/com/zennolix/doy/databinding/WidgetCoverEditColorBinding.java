/*
 * Wraps the widget_cover_edit_color layout with no child references, giving typed access to its
 * FrameLayout root only. bind checks for null and casts, and both inflate overloads end in bind.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennolix.doy.R;

import java.util.Objects;

public final class WidgetCoverEditColorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Stores only the root; nothing in this layout is bound by id.
     */
    private WidgetCoverEditColorBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static WidgetCoverEditColorBinding bind(@NonNull View view) {
        // A null view fails here with a NullPointerException whose message is "rootView", not at
        // the cast.
        Objects.requireNonNull(view, "rootView");
        // The root must be a FrameLayout, or the cast throws ClassCastException.
        return new WidgetCoverEditColorBinding((FrameLayout) view);
    }

    @NonNull
    public static WidgetCoverEditColorBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WidgetCoverEditColorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params only; attaching happens through addView below, and
        // viewGroup must be non-null when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.widget_cover_edit_color, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
