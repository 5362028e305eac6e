/*
 * Binds the widget_toolbar_sub layout, whose LinearLayout root contains plain views plus four
 * containers that are bound through their own binding classes. bind walks the ids in declaration
 * order. For each of those four it first finds the container view, then passes it to the matching
 * binding class and stores the nested binding rather than the view. Any absent id exits the
 * labelled block and raises an exception naming it, so construction happens only when every lookup
 * and every nested bind has returned.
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
import com.support.nam.widget.NTextView;

public final class WidgetToolbarSubBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under the bottom_line id; the field name is spelled differently from the id.
     */
    @NonNull
    public final View bottomLine;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final LinearLayout layoutBack;

    @NonNull
    public final LinearLayout layoutImageBack;

    /**
     * Holds a nested binding, not a view. bind hands the view found for layoutMenuBookInfo to
     * ItemToolbarSubBookinfoBinding.bind and keeps the result; the other three binding-typed
     * fields follow the same pattern.
     */
    @NonNull
    public final ItemToolbarSubBookinfoBinding layoutMenuBookInfo;

    @NonNull
    public final ItemToolbarSubMoremenuBinding layoutMoremenu;

    @NonNull
    public final LinearLayout layoutTextBack;

    @NonNull
    public final ItemToolbarSubTextbtnBinding layoutTextbtn;

    @NonNull
    public final ItemToolbarSubTwobtnMoremenuBinding layoutTwobtnMoremenu;

    @NonNull
    public final NTextView tvPrev;

    @NonNull
    public final NTextView tvTitle;

    /**
     * Private; only bind creates instances, after all lookups and nested binds.
     */
    private WidgetToolbarSubBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
            @NonNull ImageView imgBack, @NonNull LinearLayout layoutBack,
            @NonNull LinearLayout layoutImageBack,
            @NonNull ItemToolbarSubBookinfoBinding layoutMenuBookInfo,
            @NonNull ItemToolbarSubMoremenuBinding layoutMoremenu,
            @NonNull LinearLayout layoutTextBack,
            @NonNull ItemToolbarSubTextbtnBinding layoutTextbtn,
            @NonNull ItemToolbarSubTwobtnMoremenuBinding layoutTwobtnMoremenu,
            @NonNull NTextView tvPrev, @NonNull NTextView tvTitle) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.imgBack = imgBack;
        this.layoutBack = layoutBack;
        this.layoutImageBack = layoutImageBack;
        this.layoutMenuBookInfo = layoutMenuBookInfo;
        this.layoutMoremenu = layoutMoremenu;
        this.layoutTextBack = layoutTextBack;
        this.layoutTextbtn = layoutTextbtn;
        this.layoutTwobtnMoremenu = layoutTwobtnMoremenu;
        this.tvPrev = tvPrev;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetToolbarSubBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives an unattached root, with no parent present to create layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetToolbarSubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation. Attaching is left to addView,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.widget_toolbar_sub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetToolbarSubBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.bottom_line;
            // Declared as plain View, so the cast accepts any class the layout uses for
            // bottom_line.
            View bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.layoutBack;
            LinearLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
            if (layoutBack == null) {
                break missingId;
            }

            id = R.id.layoutImageBack;
            LinearLayout layoutImageBack = ViewBindings.findChildViewById(rootView, id);
            if (layoutImageBack == null) {
                break missingId;
            }

            id = R.id.layoutMenuBookInfo;
            View layoutMenuBookInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutMenuBookInfo == null) {
                break missingId;
            }
            // The nested bind runs before the next lookup, so the container's own contents are
            // handled right away. If it throws, the exception passes straight out of this method
            // rather than reaching the missing-id message below.
            ItemToolbarSubBookinfoBinding binding_layoutMenuBookInfo = ItemToolbarSubBookinfoBinding.bind(layoutMenuBookInfo);

            id = R.id.layoutMoremenu;
            View layoutMoremenu = ViewBindings.findChildViewById(rootView, id);
            if (layoutMoremenu == null) {
                break missingId;
            }
            // Same two-step pattern: find the container view, then bind it with its own binding
            // class.
            ItemToolbarSubMoremenuBinding binding_layoutMoremenu = ItemToolbarSubMoremenuBinding.bind(layoutMoremenu);

            id = R.id.layoutTextBack;
            LinearLayout layoutTextBack = ViewBindings.findChildViewById(rootView, id);
            if (layoutTextBack == null) {
                break missingId;
            }

            id = R.id.layoutTextbtn;
            View layoutTextbtn = ViewBindings.findChildViewById(rootView, id);
            if (layoutTextbtn == null) {
                break missingId;
            }
            ItemToolbarSubTextbtnBinding binding_layoutTextbtn = ItemToolbarSubTextbtnBinding.bind(layoutTextbtn);

            id = R.id.layoutTwobtnMoremenu;
            View layoutTwobtnMoremenu = ViewBindings.findChildViewById(rootView, id);
            if (layoutTwobtnMoremenu == null) {
                break missingId;
            }
            // Last of the four nested bindings; the remaining lookups are plain NTextView fields.
            ItemToolbarSubTwobtnMoremenuBinding binding_layoutTwobtnMoremenu = ItemToolbarSubTwobtnMoremenuBinding.bind(layoutTwobtnMoremenu);

            id = R.id.tvPrev;
            NTextView tvPrev = ViewBindings.findChildViewById(rootView, id);
            if (tvPrev == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            NTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast requires the layout's top view to be a LinearLayout. The four nested
            // bindings are passed in place of their container views.
            return new WidgetToolbarSubBinding((LinearLayout) rootView, bottomLine, imgBack,
                    layoutBack, layoutImageBack, binding_layoutMenuBookInfo, binding_layoutMoremenu,
                    layoutTextBack, binding_layoutTextbtn, binding_layoutTwobtnMoremenu, tvPrev,
                    tvTitle);
        }
        // Only reached by a break, so id is the first id whose lookup came back null. For example,
        // it is R.id.bottom_line when that view is absent, and its resource name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
