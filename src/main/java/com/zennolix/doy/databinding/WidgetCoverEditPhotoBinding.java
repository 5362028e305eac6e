/*
 * Gives typed access to the widget_cover_edit_photo layout: a FrameLayout root with five
 * ImageViews followed by four LinearLayouts, looked up in that order. All inflation paths go
 * through bind, which stops at the first child it cannot find, so a returned binding has all nine
 * fields set. The ids are searched only beneath the given root. An id such as imgClose can also
 * appear in another layout's binding without the two lookups interfering.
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

public final class WidgetCoverEditPhotoBinding implements ViewBinding {
    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgFitImage;

    @NonNull
    public final ImageView imgTitle;

    @NonNull
    public final ImageView imgTitleFitImage;

    @NonNull
    public final ImageView imgTitleImage;

    @NonNull
    public final LinearLayout layoutFitImage;

    @NonNull
    public final LinearLayout layoutTitle;

    @NonNull
    public final LinearLayout layoutTitleFitImage;

    @NonNull
    public final LinearLayout layoutTitleImage;

    @NonNull
    private final FrameLayout rootView;

    private WidgetCoverEditPhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgClose,
            @NonNull ImageView imgFitImage, @NonNull ImageView imgTitle, @NonNull ImageView imgTitleFitImage,
            @NonNull ImageView imgTitleImage, @NonNull LinearLayout layoutFitImage, @NonNull LinearLayout layoutTitle,
            @NonNull LinearLayout layoutTitleFitImage, @NonNull LinearLayout layoutTitleImage) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.imgFitImage = imgFitImage;
        this.imgTitle = imgTitle;
        this.imgTitleFitImage = imgTitleFitImage;
        this.imgTitleImage = imgTitleImage;
        this.layoutFitImage = layoutFitImage;
        this.layoutTitle = layoutTitle;
        this.layoutTitleFitImage = layoutTitleFitImage;
        this.layoutTitleImage = layoutTitleImage;
    }

    @NonNull
    public static WidgetCoverEditPhotoBinding bind(@NonNull View view) {
        // Tracks which id is being searched. For example, if all five ImageViews are found but the
        // sixth lookup fails, it holds R.id.layoutFitImage, and the exception names that view.
        int missingId = R.id.imgClose;
        ImageView imgClose = (ImageView) ViewBindings.findChildViewById(view, R.id.imgClose);
        if (imgClose != null) {
            missingId = R.id.imgFitImage;
            ImageView imgFitImage = (ImageView) ViewBindings.findChildViewById(view, R.id.imgFitImage);
            if (imgFitImage != null) {
                missingId = R.id.imgTitle;
                ImageView imgTitle = (ImageView) ViewBindings.findChildViewById(view, R.id.imgTitle);
                if (imgTitle != null) {
                    missingId = R.id.imgTitleFitImage;
                    ImageView imgTitleFitImage = (ImageView) ViewBindings.findChildViewById(view, R.id.imgTitleFitImage);
                    if (imgTitleFitImage != null) {
                        missingId = R.id.imgTitleImage;
                        ImageView imgTitleImage = (ImageView) ViewBindings.findChildViewById(view, R.id.imgTitleImage);
                        if (imgTitleImage != null) {
                            missingId = R.id.layoutFitImage;
                            // The LinearLayout lookups start here, after every ImageView lookup
                            // has succeeded.
                            LinearLayout layoutFitImage = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutFitImage);
                            if (layoutFitImage != null) {
                                missingId = R.id.layoutTitle;
                                LinearLayout layoutTitle = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutTitle);
                                if (layoutTitle != null) {
                                    missingId = R.id.layoutTitleFitImage;
                                    LinearLayout layoutTitleFitImage = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutTitleFitImage);
                                    if (layoutTitleFitImage != null) {
                                        missingId = R.id.layoutTitleImage;
                                        // Ninth and last lookup; the constructor below is reached
                                        // only if this and all eight earlier lookups returned
                                        // non-null.
                                        LinearLayout layoutTitleImage = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutTitleImage);
                                        if (layoutTitleImage != null) {
                                            // The cast requires the root to be a FrameLayout; any
                                            // other type throws ClassCastException.
                                            return new WidgetCoverEditPhotoBinding((FrameLayout) view, imgClose, imgFitImage, imgTitle, imgTitleFitImage, imgTitleImage, layoutFitImage, layoutTitle, layoutTitleFitImage, layoutTitleImage);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // One exception covers all nine nested checks, and missingId tells the caller which lookup
        // failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static WidgetCoverEditPhotoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WidgetCoverEditPhotoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout params; addView below attaches the view when
        // attachToParent is true, and viewGroup must then be non-null.
        View view = layoutInflater.inflate(R.layout.widget_cover_edit_photo, viewGroup, false);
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
