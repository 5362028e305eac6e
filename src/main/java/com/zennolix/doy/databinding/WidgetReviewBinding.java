/*
 * Gives typed access to the four child views of the widget_review layout, whose root is a
 * ConstraintLayout. The inflate overloads create the tree and pass it to bind. bind looks the
 * children up in a fixed order and builds the holder only when every one is present; otherwise it
 * throws, naming the first id it could not find.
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
import com.zennolix.doy.home.view.BookCoverView;

public final class WidgetReviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BookCoverView ivBookCover;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvDate;

    @NonNull
    public final AppCompatTextView tvNickname;

    /**
     * Private, so instances only come from bind once all four views were found.
     */
    private WidgetReviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull BookCoverView ivBookCover, @NonNull AppCompatTextView tvContent,
            @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvNickname) {
        this.rootView = rootView;
        this.ivBookCover = ivBookCover;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetReviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached root that has no parent to derive layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetReviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only provides layout params. Attachment happens through addView below,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.widget_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetReviewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.ivBookCover;
            // Checked first: if the cover and a text view were both absent, the message names
            // ivBookCover, since the block exits at the first failure.
            BookCoverView ivBookCover = ViewBindings.findChildViewById(rootView, id);
            if (ivBookCover == null) {
                break missingId;
            }

            id = R.id.tvContent;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvDate;
            AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // This cast throws ClassCastException when the layout's top view is not a
            // ConstraintLayout. It runs only after all four lookups succeeded.
            return new WidgetReviewBinding((ConstraintLayout) rootView, ivBookCover, tvContent,
                    tvDate, tvNickname);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
