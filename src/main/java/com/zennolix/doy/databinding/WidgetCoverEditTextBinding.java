/*
 * Holds typed references to the widget_cover_edit_text layout: a FrameLayout root with one
 * ImageView, six LinearLayouts and one NTextView named tvCurrentFontName. Both inflate overloads
 * end in bind, which looks the eight children up in a fixed order and throws on the first missing
 * one. A returned binding therefore has every field non-null. Lookups are limited to the given
 * root, so ids shared with other layouts, such as imgClose, do not clash.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NTextView;

public final class WidgetCoverEditTextBinding implements ViewBinding {
    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final LinearLayout layoutColor;

    @NonNull
    public final LinearLayout layoutEditTextMain;

    @NonNull
    public final LinearLayout layoutFont;

    @NonNull
    public final LinearLayout layoutGravity;

    @NonNull
    public final LinearLayout layoutSubTitle;

    @NonNull
    public final LinearLayout layoutTitle;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final NTextView tvCurrentFontName;

    private WidgetCoverEditTextBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgClose,
            @NonNull LinearLayout layoutColor, @NonNull LinearLayout layoutEditTextMain, @NonNull LinearLayout layoutFont,
            @NonNull LinearLayout layoutGravity, @NonNull LinearLayout layoutSubTitle, @NonNull LinearLayout layoutTitle,
            @NonNull NTextView tvCurrentFontName) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.layoutColor = layoutColor;
        this.layoutEditTextMain = layoutEditTextMain;
        this.layoutFont = layoutFont;
        this.layoutGravity = layoutGravity;
        this.layoutSubTitle = layoutSubTitle;
        this.layoutTitle = layoutTitle;
        this.tvCurrentFontName = tvCurrentFontName;
    }

    @NonNull
    public static WidgetCoverEditTextBinding bind(@NonNull View view) {
        // Set before each lookup so the error names the first view that was not found. If imgClose
        // and the six LinearLayouts are all found but tvCurrentFontName is not, it holds
        // R.id.tvCurrentFontName.
        int missingId = R.id.imgClose;
        ImageView imgClose = (ImageView) ViewBindings.findChildViewById(view, R.id.imgClose);
        if (imgClose != null) {
            missingId = R.id.layoutColor;
            LinearLayout layoutColor = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutColor);
            if (layoutColor != null) {
                missingId = R.id.layoutEditTextMain;
                LinearLayout layoutEditTextMain = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutEditTextMain);
                if (layoutEditTextMain != null) {
                    missingId = R.id.layoutFont;
                    LinearLayout layoutFont = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutFont);
                    if (layoutFont != null) {
                        missingId = R.id.layoutGravity;
                        LinearLayout layoutGravity = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutGravity);
                        if (layoutGravity != null) {
                            missingId = R.id.layoutSubTitle;
                            LinearLayout layoutSubTitle = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutSubTitle);
                            if (layoutSubTitle != null) {
                                missingId = R.id.layoutTitle;
                                LinearLayout layoutTitle = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutTitle);
                                if (layoutTitle != null) {
                                    missingId = R.id.tvCurrentFontName;
                                    // The only NTextView in this layout and the last lookup; the
                                    // cast throws ClassCastException if the view with this id is
                                    // of another type.
                                    NTextView tvCurrentFontName = (NTextView) ViewBindings.findChildViewById(view, R.id.tvCurrentFontName);
                                    if (tvCurrentFontName != null) {
                                        // Reached only when all eight lookups succeeded. The root
                                        // cast throws ClassCastException unless the root is a
                                        // FrameLayout.
                                        return new WidgetCoverEditTextBinding((FrameLayout) view, imgClose, layoutColor, layoutEditTextMain, layoutFont, layoutGravity, layoutSubTitle, layoutTitle, tvCurrentFontName);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the resource name of the first missing id instead of returning a binding with
        // some fields unset.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static WidgetCoverEditTextBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Returns a detached view whose root has no layout params from a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WidgetCoverEditTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only to build the root's layout params; attaching is done by addView
        // below, only when attachToParent is true and with a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.widget_cover_edit_text, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
