/*
 * Wraps the widget_book_action_panel layout, a ConstraintLayout holding six AppCompatButtons.
 * Instances come from either inflate overload or from calling bind on a root that is already
 * inflated. bind looks the buttons up in a fixed order and stops at the first one it cannot find.
 * Every public field is non-null once an instance exists. Field names are camelCase forms of the
 * snake_case ids, so btnCancelOrder comes from R.id.btn_cancel_order.
 */
package com.zennolix.doy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolix.doy.R;

public final class WidgetBookActionPanelBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton btnCancelOrder;

    @NonNull
    public final AppCompatButton btnCompleteBook;

    @NonNull
    public final AppCompatButton btnEditBook;

    @NonNull
    public final AppCompatButton btnOrderBook;

    @NonNull
    public final AppCompatButton btnSharePosts;

    @NonNull
    public final AppCompatButton btnTrackPackage;

    @NonNull
    private final ConstraintLayout rootView;

    private WidgetBookActionPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnCancelOrder, @NonNull AppCompatButton btnCompleteBook,
            @NonNull AppCompatButton btnEditBook, @NonNull AppCompatButton btnOrderBook,
            @NonNull AppCompatButton btnSharePosts, @NonNull AppCompatButton btnTrackPackage) {
        this.rootView = rootView;
        this.btnCancelOrder = btnCancelOrder;
        this.btnCompleteBook = btnCompleteBook;
        this.btnEditBook = btnEditBook;
        this.btnOrderBook = btnOrderBook;
        this.btnSharePosts = btnSharePosts;
        this.btnTrackPackage = btnTrackPackage;
    }

    @NonNull
    public static WidgetBookActionPanelBinding bind(@NonNull View view) {
        // Set to each id before that id is looked up. If the first three buttons are found and the
        // fourth lookup fails, it still holds R.id.btn_order_book, and the exception names that
        // id.
        int missingId = R.id.btn_cancel_order;
        AppCompatButton btnCancelOrder = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btn_cancel_order);
        if (btnCancelOrder != null) {
            missingId = R.id.btn_complete_book;
            AppCompatButton btnCompleteBook = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btn_complete_book);
            if (btnCompleteBook != null) {
                missingId = R.id.btn_edit_book;
                AppCompatButton btnEditBook = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btn_edit_book);
                if (btnEditBook != null) {
                    missingId = R.id.btn_order_book;
                    AppCompatButton btnOrderBook = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btn_order_book);
                    if (btnOrderBook != null) {
                        missingId = R.id.btn_share_posts;
                        AppCompatButton btnSharePosts = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btn_share_posts);
                        if (btnSharePosts != null) {
                            missingId = R.id.btn_track_package;
                            // Last of the six lookups; reaching the constructor below means every
                            // earlier lookup returned non-null.
                            AppCompatButton btnTrackPackage = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btn_track_package);
                            if (btnTrackPackage != null) {
                                // The cast assumes the layout's root is a ConstraintLayout; any
                                // other type throws ClassCastException.
                                return new WidgetBookActionPanelBinding((ConstraintLayout) view, btnCancelOrder, btnCompleteBook, btnEditBook, btnOrderBook, btnSharePosts, btnTrackPackage);
                            }
                        }
                    }
                }
            }
        }
        // Thrown at the first absent button; no partial binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static WidgetBookActionPanelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Returns a detached panel whose root gets no layout params from a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WidgetBookActionPanelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is not passed to the inflater; the explicit addView below does the
        // attaching, and needs a non-null viewGroup when the flag is true.
        View view = layoutInflater.inflate(R.layout.widget_book_action_panel, viewGroup, false);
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
