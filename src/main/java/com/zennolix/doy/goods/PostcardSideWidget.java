/*
 * Draws one postcard side as a ConstraintLayout with an inflated child layout and turns its button
 * taps into PostcardSideListener calls. All state is pushed in from outside. setPostListItem
 * switches between the thumbnail and the empty placeholder state, setSideName sets the label, and
 * setSelectionEnabled toggles the edit button. Taps that arrive while no listener is set are
 * dropped.
 */
package com.zennolix.doy.goods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennolix.doy.databinding.PostcardSideWidgetBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.zennolix.page.PostListItem;

import com.zennolix.doy.presentation.PostcardSideListener;

import com.zennolix.doy.utils.ExtensionsKt;

/**
 * One side of a postcard. It shows the side's thumbnail, or a placeholder when empty, and forwards
 * its buttons' taps to the listener: btnEdit chooses a post, btnPreview edits the side's post, btnRemove
 * removes it.
 */
public final class PostcardSideWidget extends ConstraintLayout {
    /**
     * XML constructor. It passes mask 4, so defStyleAttr becomes 0 while the attribute set is
     * kept.
     */
    public PostcardSideWidget(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Mask value 2 replaces attributeSet with null and value 4 replaces defStyleAttr with 0. For
     * example, mask 4 with defStyleAttr 7 yields (context, attributeSet, 0).
     */
    public PostcardSideWidget(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet,
                (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Each click handler reads the listener when the tap happens, so a listener set after
     * construction still gets taps.
     */
    private static final void onPreviewClicked(PostcardSideWidget postcardSideWidget, View view) {
        Intrinsics.checkNotNullParameter(postcardSideWidget, "this$0");
        PostcardSideListener listener = postcardSideWidget.listener;
        if (listener != null) {
            listener.onEdit();
        }
    }

    private static final void onRemoveClicked(PostcardSideWidget postcardSideWidget, View view) {
        Intrinsics.checkNotNullParameter(postcardSideWidget, "this$0");
        PostcardSideListener listener = postcardSideWidget.listener;
        if (listener != null) {
            listener.onRemove();
        }
    }

    private static final void onEditClicked(PostcardSideWidget postcardSideWidget, View view) {
        Intrinsics.checkNotNullParameter(postcardSideWidget, "this$0");
        PostcardSideListener listener = postcardSideWidget.listener;
        if (listener != null) {
            listener.onSelect();
        }
    }

    public final PostcardSideListener getListener() {
        return this.listener;
    }

    public final PostListItem getPostListItem() {
        return this.postListItem;
    }

    public final String getSideName() {
        return this.sideName;
    }

    /**
     * Returns the same view that setPostListItem loads thumbnails into.
     */
    public final ImageView getImageView() {
        AppCompatImageView appCompatImageView = this.binding.imageFace;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.ivFace");
        return appCompatImageView;
    }

    public final void setListener(PostcardSideListener postcardSideListener) {
        this.listener = postcardSideListener;
    }

    /**
     * Affects only btnEdit. The remove and preview buttons follow setPostListItem instead.
     */
    public final void setSelectionEnabled(boolean enabled) {
        this.selectionEnabled = enabled;
        this.binding.btnEdit.setEnabled(enabled);
    }

    public final void setSideName(String sideName) {
        this.sideName = sideName;
        this.binding.nameText.setText(sideName);
    }

    /**
     * A non-null item loads its thumbnail through postImage and shows the preview and remove
     * buttons. Null clears the image with resource id 0, hides preview and disables remove. An
     * invisible or disabled button takes no clicks, so onEdit and onRemove cannot fire for an
     * empty side.
     */
    public final void setPostListItem(PostListItem postListItem) {
        this.postListItem = postListItem;
        if (postListItem != null) {
            AppCompatImageView appCompatImageView = this.binding.imageFace;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.ivFace");
            Context localContext = getContext();
            Intrinsics.checkNotNullExpressionValue(localContext, "context");
            ExtensionsKt.postImage(appCompatImageView, localContext, postListItem.getThumbnailUrl());
            // INVISIBLE keeps the view's space, so the layout does not shift between states.
            this.binding.placeholder.setVisibility(View.INVISIBLE);
            this.binding.btnPreview.setVisibility(View.VISIBLE);
            this.binding.btnRemove.setEnabled(true);
        } else {
            this.binding.imageFace.setImageResource(0);
            this.binding.placeholder.setVisibility(View.VISIBLE);
            this.binding.btnPreview.setVisibility(View.INVISIBLE);
            this.binding.btnRemove.setEnabled(false);
        }
    }

    public PostcardSideWidget(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflates with attachToRoot true, so the layout's views become children of this widget.
        // The three click listeners are wired once, here.
        PostcardSideWidgetBinding inflate = PostcardSideWidgetBinding.inflate(LayoutInflater.from(getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflate;
        inflate.btnEdit.setOnClickListener(view ->
                onEditClicked(this, view));

        inflate.btnRemove.setOnClickListener(view ->
                onRemoveClicked(this, view));

        inflate.btnPreview.setOnClickListener(view ->
                onPreviewClicked(this, view));
    }

    private final PostcardSideWidgetBinding binding;
    private PostcardSideListener listener;
    private String sideName;
    /**
     * Null until setPostListItem is called with an item; null marks the side as empty.
     */
    private PostListItem postListItem;
    private boolean selectionEnabled;
}
