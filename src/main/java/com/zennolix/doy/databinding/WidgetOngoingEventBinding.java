/*
 * Binds the widget_ongoing_event layout: a ConstraintLayout root with an image view and two text
 * views. Both inflate methods funnel into bind, which checks the three children in the order
 * ivEvent, tvEvent, tvEventParticipation and throws on the first absent one, so a returned binding
 * never has a null field.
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

public final class WidgetOngoingEventBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivEvent;

    @NonNull
    public final AppCompatTextView tvEvent;

    @NonNull
    public final AppCompatTextView tvEventParticipation;

    private WidgetOngoingEventBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivEvent, @NonNull AppCompatTextView tvEvent,
            @NonNull AppCompatTextView tvEventParticipation) {
        this.rootView = rootView;
        this.ivEvent = ivEvent;
        this.tvEvent = tvEvent;
        this.tvEventParticipation = tvEventParticipation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetOngoingEventBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have no container to turn them into layout
        // params, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetOngoingEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_ongoing_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetOngoingEventBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block so its resource name can be reported.
        int id;
        missingId: {
            id = R.id.iv_event;
            // If the layout lacks iv_event, the later lookups never run and the error names
            // iv_event even when other views are missing too.
            AppCompatImageView ivEvent = ViewBindings.findChildViewById(rootView, id);
            if (ivEvent == null) {
                break missingId;
            }

            id = R.id.tv_event;
            AppCompatTextView tvEvent = ViewBindings.findChildViewById(rootView, id);
            if (tvEvent == null) {
                break missingId;
            }

            id = R.id.tv_event_participation;
            AppCompatTextView tvEventParticipation = ViewBindings.findChildViewById(rootView, id);
            if (tvEventParticipation == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws; the children were already
            // checked, so that is the only failure left.
            return new WidgetOngoingEventBinding((ConstraintLayout) rootView, ivEvent, tvEvent,
                    tvEventParticipation);
        }
        // getResourceName turns the numeric ID into package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
