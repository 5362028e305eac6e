/*
 * Binds the widget_ntoast layout, whose top view is a RelativeLayout holding one NTextView.
 * inflate builds the view tree and hands it to bind, which returns the binding only when tv_show
 * is present.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NTextView;

public final class WidgetNtoastBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Refers to the same object as rootView, not to a separate child.
     */
    @NonNull
    public final RelativeLayout layoutRoot;

    @NonNull
    public final NTextView tvShow;

    private WidgetNtoastBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout layoutRoot, @NonNull NTextView tvShow) {
        this.rootView = rootView;
        this.layoutRoot = layoutRoot;
        this.tvShow = tvShow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetNtoastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetNtoastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; when attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.widget_ntoast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetNtoastBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block so its resource name can be reported.
        int id;
        missingId: {
            // The root is taken by cast rather than searched for, because findChildViewById only
            // looks below the root; a root that is not a RelativeLayout throws ClassCastException
            // before any ID is checked.
            RelativeLayout layoutRoot = (RelativeLayout) rootView;

            id = R.id.tv_show;
            NTextView tvShow = ViewBindings.findChildViewById(rootView, id);
            if (tvShow == null) {
                break missingId;
            }

            return new WidgetNtoastBinding((RelativeLayout) rootView, layoutRoot, tvShow);
        }
        // Only tv_show can be missing here, so the message always names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
