/*
 * Binds the widget_toolbar_foot layout, a LinearLayout root, to eight typed child fields. inflate
 * produces the root and forwards it to bind. bind searches for each child id in a fixed order and
 * exits the labelled block at the first absent one. Otherwise it hands all eight views plus the
 * root to the private constructor, so a returned binding has no null fields.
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
import com.support.nam.widget.NCircleImageView;
import com.support.nam.widget.NTextView;

public final class WidgetToolbarFootBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * bind casts the found view to NCircleImageView, so the layout must declare that class for
     * imgProfile.
     */
    @NonNull
    public final NCircleImageView imgProfile;

    /**
     * Plain ImageView, so any ImageView subclass in the layout satisfies the cast.
     */
    @NonNull
    public final ImageView imgSympathy;

    @NonNull
    public final LinearLayout layoutProfile;

    @NonNull
    public final LinearLayout layoutSympathy;

    @NonNull
    public final LinearLayout layoutWriteDate;

    @NonNull
    public final NTextView tvCount;

    @NonNull
    public final NTextView tvName;

    @NonNull
    public final NTextView tvWriteDate;

    /**
     * Private; bind is the only path to an instance, after every view was found.
     */
    private WidgetToolbarFootBinding(@NonNull LinearLayout rootView,
            @NonNull NCircleImageView imgProfile, @NonNull ImageView imgSympathy,
            @NonNull LinearLayout layoutProfile, @NonNull LinearLayout layoutSympathy,
            @NonNull LinearLayout layoutWriteDate, @NonNull NTextView tvCount,
            @NonNull NTextView tvName, @NonNull NTextView tvWriteDate) {
        this.rootView = rootView;
        this.imgProfile = imgProfile;
        this.imgSympathy = imgSympathy;
        this.layoutProfile = layoutProfile;
        this.layoutSympathy = layoutSympathy;
        this.layoutWriteDate = layoutWriteDate;
        this.tvCount = tvCount;
        this.tvName = tvName;
        this.tvWriteDate = tvWriteDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetToolbarFootBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached variant: no parent, so no parent-derived layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetToolbarFootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only shapes layout params here. The following addView attaches and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.widget_toolbar_foot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetToolbarFootBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.imgProfile;
            // Lookup order decides the message: if imgProfile and tvName were both absent, the
            // exception names imgProfile because it is checked first.
            NCircleImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
            if (imgProfile == null) {
                break missingId;
            }

            id = R.id.imgSympathy;
            ImageView imgSympathy = ViewBindings.findChildViewById(rootView, id);
            if (imgSympathy == null) {
                break missingId;
            }

            id = R.id.layoutProfile;
            LinearLayout layoutProfile = ViewBindings.findChildViewById(rootView, id);
            if (layoutProfile == null) {
                break missingId;
            }

            id = R.id.layoutSympathy;
            LinearLayout layoutSympathy = ViewBindings.findChildViewById(rootView, id);
            if (layoutSympathy == null) {
                break missingId;
            }

            id = R.id.layoutWriteDate;
            LinearLayout layoutWriteDate = ViewBindings.findChildViewById(rootView, id);
            if (layoutWriteDate == null) {
                break missingId;
            }

            id = R.id.tvCount;
            NTextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvName;
            NTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvWriteDate;
            NTextView tvWriteDate = ViewBindings.findChildViewById(rootView, id);
            if (tvWriteDate == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the layout's top view is a
            // LinearLayout.
            return new WidgetToolbarFootBinding((LinearLayout) rootView, imgProfile, imgSympathy,
                    layoutProfile, layoutSympathy, layoutWriteDate, tvCount, tvName, tvWriteDate);
        }
        // id holds the lookup that failed just before the break, and its full resource name
        // becomes part of the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
