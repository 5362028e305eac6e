/*
 * Binds the widget_popup_detail_view layout: a LinearLayout root and one NImageView. Callers go
 * through inflate or hand an inflated tree to bind, which returns a binding whose two view fields
 * are both non-null.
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
import com.support.nam.widget.NImageView;

public final class WidgetPopupDetailViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NImageView imgView;

    /**
     * Points at the same LinearLayout as rootView.
     */
    @NonNull
    public final LinearLayout layoutRoot;

    private WidgetPopupDetailViewBinding(@NonNull LinearLayout rootView,
            @NonNull NImageView imgView, @NonNull LinearLayout layoutRoot) {
        this.rootView = rootView;
        this.imgView = imgView;
        this.layoutRoot = layoutRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetPopupDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the result is detached and its root layout_ attributes get no
        // container to apply to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetPopupDetailViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_popup_detail_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetPopupDetailViewBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block so its resource name can be reported.
        int id;
        missingId: {
            id = R.id.imgView;
            // A view with this ID that is not an NImageView throws ClassCastException, and an ID
            // carried only by the root is not found, because only descendants are searched.
            NImageView imgView = ViewBindings.findChildViewById(rootView, id);
            if (imgView == null) {
                break missingId;
            }

            LinearLayout layoutRoot = (LinearLayout) rootView;

            return new WidgetPopupDetailViewBinding((LinearLayout) rootView, imgView, layoutRoot);
        }
        // Reached only when imgView is absent, so id holds R.id.imgView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
