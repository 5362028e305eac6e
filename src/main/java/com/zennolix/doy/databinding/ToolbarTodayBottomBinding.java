/*
 * Holds typed references to the toolbar_today_bottom layout: a ConstraintLayout root with a
 * profile image and text and a sympathy image and text. Both inflate overloads end in bind, and
 * bind can also be called on a root that is already inflated. bind looks the four children up by
 * id in a fixed order and throws at the first one it cannot find. A returned binding therefore has
 * every field set, and it keeps no other state.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;
import com.support.nam.widget.NCircleImageView;

public final class ToolbarTodayBottomBinding implements ViewBinding {
    @NonNull
    public final NCircleImageView ivProfile;

    @NonNull
    public final AppCompatImageView ivSympathy;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvProfile;

    @NonNull
    public final AppCompatTextView tvSympathy;

    private ToolbarTodayBottomBinding(@NonNull ConstraintLayout rootView,
            @NonNull NCircleImageView ivProfile, @NonNull AppCompatImageView ivSympathy,
            @NonNull AppCompatTextView tvProfile, @NonNull AppCompatTextView tvSympathy) {
        this.rootView = rootView;
        this.ivProfile = ivProfile;
        this.ivSympathy = ivSympathy;
        this.tvProfile = tvProfile;
        this.tvSympathy = tvSympathy;
    }

    @NonNull
    public static ToolbarTodayBottomBinding bind(@NonNull View view) {
        // missingId is moved to each id just before that id is looked up, so when a search returns
        // null the exception names that view. For example, if ivProfile is found but ivSympathy is
        // not, the message carries the resource name of R.id.ivSympathy.
        int missingId = R.id.ivProfile;
        NCircleImageView ivProfile = (NCircleImageView) ViewBindings.findChildViewById(view, R.id.ivProfile);
        if (ivProfile != null) {
            missingId = R.id.ivSympathy;
            AppCompatImageView ivSympathy = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivSympathy);
            if (ivSympathy != null) {
                missingId = R.id.tvProfile;
                AppCompatTextView tvProfile = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvProfile);
                if (tvProfile != null) {
                    missingId = R.id.tvSympathy;
                    AppCompatTextView tvSympathy = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvSympathy);
                    if (tvSympathy != null) {
                        // The cast requires the layout's root to be a ConstraintLayout; any other
                        // root type throws ClassCastException here.
                        return new ToolbarTodayBottomBinding((ConstraintLayout) view, ivProfile, ivSympathy, tvProfile, tvSympathy);
                    }
                }
            }
        }
        // Reached only when one lookup returned null, so a binding with some fields unset is never
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ToolbarTodayBottomBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent the inflater cannot resolve the root's layout_ attributes against a
        // container, and the view stays detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ToolbarTodayBottomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, and
        // attaching is left to addView below. When attachToParent is true, viewGroup must be
        // non-null.
        View view = layoutInflater.inflate(R.layout.toolbar_today_bottom, viewGroup, false);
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
