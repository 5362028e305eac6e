/*
 * Holds typed references to the views of the widget_new_book_guide layout: a ConstraintLayout root
 * with a card, an image and two text views. Callers either inflate the layout through one of the
 * two inflate methods, which both end in bind, or pass an already inflated tree straight to bind.
 * bind builds the object only once all four children are found, so every public field is non-null
 * for the binding's whole life.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class WidgetNewBookGuideBinding implements ViewBinding {
    /**
     * The layout's top view, kept private and reached through getRoot as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cvGuide;

    @NonNull
    public final AppCompatImageView ivGuide;

    @NonNull
    public final AppCompatTextView tvGuideSubtitle;

    @NonNull
    public final AppCompatTextView tvGuideTitle;

    private WidgetNewBookGuideBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvGuide,
            @NonNull AppCompatImageView ivGuide, @NonNull AppCompatTextView tvGuideSubtitle,
            @NonNull AppCompatTextView tvGuideTitle) {
        this.rootView = rootView;
        this.cvGuide = cvGuide;
        this.ivGuide = ivGuide;
        this.tvGuideSubtitle = tvGuideSubtitle;
        this.tvGuideTitle = tvGuideTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetNewBookGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetNewBookGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params of the right type;
        // attaching is left to the next lines, so a true flag with a null parent throws
        // NullPointerException in addView.
        View root = inflater.inflate(R.layout.widget_new_book_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetNewBookGuideBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block so its resource name can be reported.
        int id;
        missingId: {
            id = R.id.cv_guide;
            // findChildViewById searches only the root's descendants, and the variable's type sets
            // the cast, so a view of another class under this ID throws ClassCastException instead
            // of being reported as missing.
            CardView cvGuide = ViewBindings.findChildViewById(rootView, id);
            if (cvGuide == null) {
                break missingId;
            }

            id = R.id.iv_guide;
            AppCompatImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
            if (ivGuide == null) {
                break missingId;
            }

            id = R.id.tv_guide_subtitle;
            AppCompatTextView tvGuideSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_guide_title;
            AppCompatTextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideTitle == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout; the child checks above do not cover it.
            return new WidgetNewBookGuideBinding((ConstraintLayout) rootView, cvGuide, ivGuide,
                    tvGuideSubtitle, tvGuideTitle);
        }
        // id still holds the last ID tried, so a root that lacks tv_guide_title but has the other
        // three gets a message naming tv_guide_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
