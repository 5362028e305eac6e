/*
 * Binds the widget_rating layout: a ConstraintLayout root with five AppCompatTextViews, exposed as
 * star1 to star5. Both inflate methods pass the new tree to bind, which finds the five children in
 * numeric order and builds the binding only when all are present, so each star field is non-null.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class WidgetRatingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each star field holds the view with the matching star ID; they are separate fields, so
     * callers reach the five views by name, not by index.
     */
    @NonNull
    public final AppCompatTextView star1;

    @NonNull
    public final AppCompatTextView star2;

    @NonNull
    public final AppCompatTextView star3;

    @NonNull
    public final AppCompatTextView star4;

    @NonNull
    public final AppCompatTextView star5;

    private WidgetRatingBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView star1, @NonNull AppCompatTextView star2,
            @NonNull AppCompatTextView star3, @NonNull AppCompatTextView star4,
            @NonNull AppCompatTextView star5) {
        this.rootView = rootView;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetRatingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; when attachToParent is true a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.widget_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetRatingBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block so its resource name can be reported.
        int id;
        missingId: {
            id = R.id.star1;
            // Lookups go from star1 to star5; a tree with star3 and star5 both absent reports
            // star3, as the break skips the rest.
            AppCompatTextView star1 = ViewBindings.findChildViewById(rootView, id);
            if (star1 == null) {
                break missingId;
            }

            id = R.id.star2;
            AppCompatTextView star2 = ViewBindings.findChildViewById(rootView, id);
            if (star2 == null) {
                break missingId;
            }

            id = R.id.star3;
            AppCompatTextView star3 = ViewBindings.findChildViewById(rootView, id);
            if (star3 == null) {
                break missingId;
            }

            id = R.id.star4;
            AppCompatTextView star4 = ViewBindings.findChildViewById(rootView, id);
            if (star4 == null) {
                break missingId;
            }

            id = R.id.star5;
            // As with the others, a view under star5 that is not an AppCompatTextView throws
            // ClassCastException rather than being reported as missing.
            AppCompatTextView star5 = ViewBindings.findChildViewById(rootView, id);
            if (star5 == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout is the last check; any other root type throws
            // here.
            return new WidgetRatingBinding((ConstraintLayout) rootView, star1, star2, star3, star4,
                    star5);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
