/*
 * Exposes the widget_toolbar_main layout's imgQuestion, tvSubTitle and tvTitle views as typed
 * fields over a LinearLayout root. inflate builds the tree and calls bind. bind finds the three
 * views in that order and either constructs the binding or throws, naming the first id that is
 * absent.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NTextView;

public final class WidgetToolbarMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgQuestion;

    @NonNull
    public final NTextView tvSubTitle;

    @NonNull
    public final NTextView tvTitle;

    private WidgetToolbarMainBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgQuestion, @NonNull NTextView tvSubTitle,
            @NonNull NTextView tvTitle) {
        this.rootView = rootView;
        this.imgQuestion = imgQuestion;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached root with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. addView below attaches only on request and then requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.widget_toolbar_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetToolbarMainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.imgQuestion;
            // The assignment casts the found view to ImageView, so a non-ImageView under this id
            // throws ClassCastException instead of breaking out.
            ImageView imgQuestion = ViewBindings.findChildViewById(rootView, id);
            if (imgQuestion == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            NTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            NTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new WidgetToolbarMainBinding((LinearLayout) rootView, imgQuestion, tvSubTitle,
                    tvTitle);
        }
        // Reached only after a break, so id is the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
