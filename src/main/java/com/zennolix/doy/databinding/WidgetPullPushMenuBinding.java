/*
 * Binds the widget_pull_push_menu layout: a ConstraintLayout root containing two
 * ConstraintLayouts, two ImageViews, two TextViews and a plain View. inflate creates the tree,
 * optionally adds it to a parent and returns bind's result; bind can also be called on a tree
 * built elsewhere. bind checks the seven IDs in order and throws on the first absent one, so every
 * field of a returned binding is set.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class WidgetPullPushMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPagePull;

    @NonNull
    public final ImageView ivPagePush;

    @NonNull
    public final ConstraintLayout layoutPull;

    @NonNull
    public final ConstraintLayout layoutPush;

    @NonNull
    public final TextView tvPagePull;

    @NonNull
    public final TextView tvPagePush;

    /**
     * Typed as plain View, so any view class under v_line1 passes the lookup.
     */
    @NonNull
    public final View vLine1;

    private WidgetPullPushMenuBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivPagePull, @NonNull ImageView ivPagePush,
            @NonNull ConstraintLayout layoutPull, @NonNull ConstraintLayout layoutPush,
            @NonNull TextView tvPagePull, @NonNull TextView tvPagePush,
            @NonNull View vLine1) {
        this.rootView = rootView;
        this.ivPagePull = ivPagePull;
        this.ivPagePush = ivPagePush;
        this.layoutPull = layoutPull;
        this.layoutPush = layoutPush;
        this.tvPagePull = tvPagePull;
        this.tvPagePush = tvPagePush;
        this.vLine1 = vLine1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetPullPushMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetPullPushMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here and the view is added by hand afterwards; a true flag
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.widget_pull_push_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetPullPushMenuBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block so its resource name can be reported.
        int id;
        missingId: {
            // Checks run iv_page_pull, iv_page_push, layout_pull, layout_push, tv_page_pull,
            // tv_page_push, v_line1. A tree lacking only tv_page_push fails on the sixth lookup,
            // after five succeed, and the message names tv_page_push.
            id = R.id.iv_page_pull;
            ImageView ivPagePull = ViewBindings.findChildViewById(rootView, id);
            if (ivPagePull == null) {
                break missingId;
            }

            id = R.id.iv_page_push;
            ImageView ivPagePush = ViewBindings.findChildViewById(rootView, id);
            if (ivPagePush == null) {
                break missingId;
            }

            id = R.id.layout_pull;
            // The ConstraintLayout type comes from the variable; a view of another class under
            // layout_pull throws ClassCastException.
            ConstraintLayout layoutPull = ViewBindings.findChildViewById(rootView, id);
            if (layoutPull == null) {
                break missingId;
            }

            id = R.id.layout_push;
            ConstraintLayout layoutPush = ViewBindings.findChildViewById(rootView, id);
            if (layoutPush == null) {
                break missingId;
            }

            id = R.id.tv_page_pull;
            TextView tvPagePull = ViewBindings.findChildViewById(rootView, id);
            if (tvPagePull == null) {
                break missingId;
            }

            id = R.id.tv_page_push;
            TextView tvPagePush = ViewBindings.findChildViewById(rootView, id);
            if (tvPagePush == null) {
                break missingId;
            }

            id = R.id.v_line1;
            // Because the type is View, this check fails only when no descendant has the ID
            // v_line1.
            View vLine1 = ViewBindings.findChildViewById(rootView, id);
            if (vLine1 == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout; the children's checks do not cover it.
            return new WidgetPullPushMenuBinding((ConstraintLayout) rootView, ivPagePull, ivPagePush,
                    layoutPull, layoutPush, tvPagePull, tvPagePush, vLine1);
        }
        // Resolves the failed ID to its resource name, which ends in id/v_line1 when the last
        // lookup is the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
