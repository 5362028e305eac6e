/*
 * Binds the widget_cover_edit_main layout, a LinearLayout root whose three LinearLayout children
 * are labelled color, photo and text. Both inflate overloads end in bind, which looks the three up
 * in that order and throws at the first one missing. Nothing else is cached, so a caller reads the
 * children through the public fields and the root through getRoot.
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

public final class WidgetCoverEditMainBinding implements ViewBinding {
    @NonNull
    public final LinearLayout layoutEditColor;

    @NonNull
    public final LinearLayout layoutEditPhoto;

    @NonNull
    public final LinearLayout layoutEditText;

    @NonNull
    private final LinearLayout rootView;

    private WidgetCoverEditMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutEditColor,
            @NonNull LinearLayout layoutEditPhoto, @NonNull LinearLayout layoutEditText) {
        this.rootView = rootView;
        this.layoutEditColor = layoutEditColor;
        this.layoutEditPhoto = layoutEditPhoto;
        this.layoutEditText = layoutEditText;
    }

    @NonNull
    public static WidgetCoverEditMainBinding bind(@NonNull View view) {
        // Each assignment happens before the matching lookup. If layoutEditColor and
        // layoutEditPhoto are found but layoutEditText is not, the value left is
        // R.id.layoutEditText, and that is the id reported.
        int missingId = R.id.layoutEditColor;
        LinearLayout layoutEditColor = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutEditColor);
        if (layoutEditColor != null) {
            missingId = R.id.layoutEditPhoto;
            LinearLayout layoutEditPhoto = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutEditPhoto);
            if (layoutEditPhoto != null) {
                missingId = R.id.layoutEditText;
                LinearLayout layoutEditText = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutEditText);
                if (layoutEditText != null) {
                    // The root is cast separately from the children; a root that is not a
                    // LinearLayout throws ClassCastException even when all three lookups
                    // succeeded.
                    return new WidgetCoverEditMainBinding((LinearLayout) view, layoutEditColor, layoutEditPhoto, layoutEditText);
                }
            }
        }
        // Fails with the resource name of the first missing child, never returning a partial
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static WidgetCoverEditMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Produces a detached view with no parent, so the root's layout_ attributes are not
        // resolved against a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WidgetCoverEditMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Not attached by the inflater; addView below does that only when attachToParent is true,
        // which requires a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.widget_cover_edit_main, viewGroup, false);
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
