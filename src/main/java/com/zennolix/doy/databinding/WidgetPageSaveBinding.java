/*
 * Binds the widget_page_save layout, a RelativeLayout root holding one NImageView. inflate
 * produces the tree and passes it to bind, which throws a NullPointerException naming imgPage when
 * that child is absent.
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
import com.support.nam.widget.NImageView;

public final class WidgetPageSaveBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final NImageView imgPage;

    /**
     * Alias of the root view rather than a child found by ID.
     */
    @NonNull
    public final RelativeLayout layoutRoot;

    private WidgetPageSaveBinding(@NonNull RelativeLayout rootView, @NonNull NImageView imgPage,
            @NonNull RelativeLayout layoutRoot) {
        this.rootView = rootView;
        this.imgPage = imgPage;
        this.layoutRoot = layoutRoot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetPageSaveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetPageSaveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below, so the inflater never adds the view itself; a null
        // parent with attachToParent true throws in addView.
        View root = inflater.inflate(R.layout.widget_page_save, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetPageSaveBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block so its resource name can be reported.
        int id;
        missingId: {
            id = R.id.imgPage;
            NImageView imgPage = ViewBindings.findChildViewById(rootView, id);
            if (imgPage == null) {
                break missingId;
            }

            // The root is cast, not looked up, since findChildViewById does not match the root
            // itself; this cast runs only after imgPage was found, so a wrong root type throws
            // ClassCastException here rather than the missing-view error.
            RelativeLayout layoutRoot = (RelativeLayout) rootView;

            return new WidgetPageSaveBinding((RelativeLayout) rootView, imgPage, layoutRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
