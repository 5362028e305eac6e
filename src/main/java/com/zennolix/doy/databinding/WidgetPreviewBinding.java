/*
 * Binds the widget_preview layout, a LinearLayout root holding seven bound descendants: two
 * NImageViews, an ImageView, a TextView, two LinearLayouts and a RelativeLayout. Both inflate
 * methods end in bind, which resolves the seven IDs one after another and aborts on the first that
 * is absent. A binding therefore exists only once every field has been resolved, and callers can
 * use the fields without null checks.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NImageView;

public final class WidgetPreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NImageView imgData;

    @NonNull
    public final NImageView imgPreviewBg;

    @NonNull
    public final ImageView ivPositive;

    @NonNull
    public final LinearLayout layoutButton;

    @NonNull
    public final RelativeLayout layoutZoom;

    @NonNull
    public final LinearLayout positiveContainer;

    @NonNull
    public final TextView tvPositive;

    private WidgetPreviewBinding(@NonNull LinearLayout rootView, @NonNull NImageView imgData,
            @NonNull NImageView imgPreviewBg, @NonNull ImageView ivPositive,
            @NonNull LinearLayout layoutButton, @NonNull RelativeLayout layoutZoom,
            @NonNull LinearLayout positiveContainer, @NonNull TextView tvPositive) {
        this.rootView = rootView;
        this.imgData = imgData;
        this.imgPreviewBg = imgPreviewBg;
        this.ivPositive = ivPositive;
        this.layoutButton = layoutButton;
        this.layoutZoom = layoutZoom;
        this.positiveContainer = positiveContainer;
        this.tvPositive = tvPositive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching happens in the next lines, and
        // attachToParent true with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.widget_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetPreviewBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block so its resource name can be reported.
        int id;
        missingId: {
            id = R.id.img_data;
            // Lookups run in this order: img_data, img_preview_bg, ivPositive, layout_button,
            // layout_zoom, positive_container, tvPositive. A layout missing both layout_zoom and
            // tvPositive reports layout_zoom, because the break happens before tvPositive is
            // tried.
            NImageView imgData = ViewBindings.findChildViewById(rootView, id);
            if (imgData == null) {
                break missingId;
            }

            id = R.id.img_preview_bg;
            NImageView imgPreviewBg = ViewBindings.findChildViewById(rootView, id);
            if (imgPreviewBg == null) {
                break missingId;
            }

            id = R.id.ivPositive;
            // The variable's declared type sets the cast, so the view under ivPositive must be an
            // ImageView or subclass; otherwise ClassCastException is thrown instead of the
            // missing-view error.
            ImageView ivPositive = ViewBindings.findChildViewById(rootView, id);
            if (ivPositive == null) {
                break missingId;
            }

            id = R.id.layout_button;
            LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
            if (layoutButton == null) {
                break missingId;
            }

            id = R.id.layout_zoom;
            RelativeLayout layoutZoom = ViewBindings.findChildViewById(rootView, id);
            if (layoutZoom == null) {
                break missingId;
            }

            id = R.id.positive_container;
            LinearLayout positiveContainer = ViewBindings.findChildViewById(rootView, id);
            if (positiveContainer == null) {
                break missingId;
            }

            id = R.id.tvPositive;
            TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
            if (tvPositive == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; the root cast still throws if the top
            // view is not a LinearLayout.
            return new WidgetPreviewBinding((LinearLayout) rootView, imgData, imgPreviewBg,
                    ivPositive, layoutButton, layoutZoom, positiveContainer, tvPositive);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
