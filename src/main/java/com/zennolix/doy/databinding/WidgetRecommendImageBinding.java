/*
 * Holds typed references to the views of the widget_recommend_image layout so callers skip their
 * own id lookups. Both inflate overloads build the view tree and hand its root to bind. bind
 * resolves the child ids one by one and only then calls the private constructor. A root that lacks
 * a required child produces an exception instead of a binding, so a returned instance never
 * carries a null field.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class WidgetRecommendImageBinding implements ViewBinding {
    /**
     * Returned by getRoot. layoutRoot refers to the same object, because bind takes the root
     * itself for that field instead of searching for it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final LinearLayout layoutClose;

    /**
     * Declared as plain View, so whatever class the layout uses for this id passes bind's cast.
     */
    @NonNull
    public final View layoutEmpty;

    @NonNull
    public final LinearLayout layoutEmptyItem;

    @NonNull
    public final LinearLayout layoutProgress;

    @NonNull
    public final LinearLayout layoutRoot;

    @NonNull
    public final LinearLayout layoutTabTitle;

    @NonNull
    public final RecyclerView rvRecommendImage;

    private WidgetRecommendImageBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
            @NonNull LinearLayout layoutClose, @NonNull View layoutEmpty,
            @NonNull LinearLayout layoutEmptyItem, @NonNull LinearLayout layoutProgress,
            @NonNull LinearLayout layoutRoot, @NonNull LinearLayout layoutTabTitle,
            @NonNull RecyclerView rvRecommendImage) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.layoutClose = layoutClose;
        this.layoutEmpty = layoutEmpty;
        this.layoutEmptyItem = layoutEmptyItem;
        this.layoutProgress = layoutProgress;
        this.layoutRoot = layoutRoot;
        this.layoutTabTitle = layoutTabTitle;
        this.rvRecommendImage = rvRecommendImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetRecommendImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-made layout params and stays unattached; the
        // caller decides where it goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetRecommendImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params here. Attaching is done by the explicit
        // addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.widget_recommend_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetRecommendImageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.btnClose;
            // The result is cast to Button on assignment, so a view of another class under this id
            // throws ClassCastException instead of taking the break.
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.layoutClose;
            LinearLayout layoutClose = ViewBindings.findChildViewById(rootView, id);
            if (layoutClose == null) {
                break missingId;
            }

            id = R.id.layoutEmpty;
            View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }

            id = R.id.layoutEmptyItem;
            LinearLayout layoutEmptyItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmptyItem == null) {
                break missingId;
            }

            id = R.id.layoutProgress;
            LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }

            // This field gets no lookup and no null check. Both this cast and the constructor's
            // first argument need the top view to be a LinearLayout.
            LinearLayout layoutRoot = (LinearLayout) rootView;

            id = R.id.layoutTabTitle;
            LinearLayout layoutTabTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTabTitle == null) {
                break missingId;
            }

            id = R.id.rvRecommendImage;
            RecyclerView rvRecommendImage = ViewBindings.findChildViewById(rootView, id);
            if (rvRecommendImage == null) {
                break missingId;
            }

            return new WidgetRecommendImageBinding((LinearLayout) rootView, btnClose, layoutClose,
                    layoutEmpty, layoutEmptyItem, layoutProgress, layoutRoot, layoutTabTitle,
                    rvRecommendImage);
        }
        // Only reachable through a break, so id holds the first id that failed. getResourceName
        // turns it into the package-qualified resource name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
