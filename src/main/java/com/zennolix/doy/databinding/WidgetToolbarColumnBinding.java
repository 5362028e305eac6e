/*
 * Wraps the widget_toolbar_column layout, exposing its three image buttons as typed fields on a
 * ConstraintLayout root. Callers inflate through this class or pass an existing root to bind. bind
 * resolves btnColumn2, btnColumn3 and btnColumn4 in that order and stops at the first one not
 * found.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class WidgetToolbarColumnBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton btnColumn2;

    @NonNull
    public final AppCompatImageButton btnColumn3;

    @NonNull
    public final AppCompatImageButton btnColumn4;

    private WidgetToolbarColumnBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton btnColumn2, @NonNull AppCompatImageButton btnColumn3,
            @NonNull AppCompatImageButton btnColumn4) {
        this.rootView = rootView;
        this.btnColumn2 = btnColumn2;
        this.btnColumn3 = btnColumn3;
        this.btnColumn4 = btnColumn4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetToolbarColumnBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a root with no parent, not yet attached to any view hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetToolbarColumnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. The addView below does the attaching and throws if
        // attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.widget_toolbar_column, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetToolbarColumnBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.btnColumn2;
            // The lookup result is cast to AppCompatImageButton on assignment, so a different view
            // class under this id fails with ClassCastException.
            AppCompatImageButton btnColumn2 = ViewBindings.findChildViewById(rootView, id);
            if (btnColumn2 == null) {
                break missingId;
            }

            id = R.id.btnColumn3;
            AppCompatImageButton btnColumn3 = ViewBindings.findChildViewById(rootView, id);
            if (btnColumn3 == null) {
                break missingId;
            }

            id = R.id.btnColumn4;
            AppCompatImageButton btnColumn4 = ViewBindings.findChildViewById(rootView, id);
            if (btnColumn4 == null) {
                break missingId;
            }

            return new WidgetToolbarColumnBinding((ConstraintLayout) rootView, btnColumn2,
                    btnColumn3, btnColumn4);
        }
        // Reached only by a break. If btnColumn3 is absent, for example, id still holds
        // R.id.btnColumn3, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
