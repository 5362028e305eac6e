/*
 * Gives typed access to the widget_book_cover layout: a ConstraintLayout root holding a CardView
 * and two AppCompatImageViews, one for the book and one for an owner mark. Inflation and binding
 * meet in bind, which resolves cv_book, iv_book and iv_owner_mark in that order and throws on the
 * first one missing.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class WidgetBookCoverBinding implements ViewBinding {
    @NonNull
    public final CardView cvBook;

    @NonNull
    public final AppCompatImageView ivBook;

    @NonNull
    public final AppCompatImageView ivOwnerMark;

    @NonNull
    private final ConstraintLayout rootView;

    private WidgetBookCoverBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvBook,
            @NonNull AppCompatImageView ivBook, @NonNull AppCompatImageView ivOwnerMark) {
        this.rootView = rootView;
        this.cvBook = cvBook;
        this.ivBook = ivBook;
        this.ivOwnerMark = ivOwnerMark;
    }

    @NonNull
    public static WidgetBookCoverBinding bind(@NonNull View view) {
        // Moves forward with each lookup, so a missing iv_owner_mark, after the other two are
        // found, yields a message naming R.id.iv_owner_mark.
        int missingId = R.id.cv_book;
        CardView cvBook = (CardView) ViewBindings.findChildViewById(view, R.id.cv_book);
        if (cvBook != null) {
            missingId = R.id.iv_book;
            AppCompatImageView ivBook = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_book);
            if (ivBook != null) {
                missingId = R.id.iv_owner_mark;
                AppCompatImageView ivOwnerMark = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_owner_mark);
                if (ivOwnerMark != null) {
                    // Runs only after all three lookups succeed. The cast throws
                    // ClassCastException if the root is not a ConstraintLayout.
                    return new WidgetBookCoverBinding((ConstraintLayout) view, cvBook, ivBook, ivOwnerMark);
                }
            }
        }
        // NullPointerException carrying the resource name of the first id whose lookup returned
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static WidgetBookCoverBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WidgetBookCoverBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params here, and addView below attaches the view only
        // when attachToParent is true; viewGroup must then be non-null.
        View view = layoutInflater.inflate(R.layout.widget_book_cover, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
