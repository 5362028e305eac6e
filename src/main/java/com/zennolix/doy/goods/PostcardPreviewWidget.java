/*
 * A postcard preview that inflates its layout into itself and shows one `BookPage`. Setting a
 * non-null page hides the empty placeholder and loads the page's preview URL into the image view
 * through `ExtensionsKt.postImage`. Setting null shows the placeholder and clears the image.
 * `getImageView` exposes the same image view that `setPage` fills.
 */
package com.zennolix.doy.goods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennolix.book.BookPage;
import com.zennolix.page.PostListItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.zennolix.doy.databinding.PostcardPreviewBinding;

import com.zennolix.doy.utils.ExtensionsKt;

public final class PostcardPreviewWidget extends ConstraintLayout {
    private final PostcardPreviewBinding binding;
    private BookPage page;

    public PostcardPreviewWidget(Context context, AttributeSet attributeSet) {
        // Mask 4 sets only bit 4, so the secondary constructor swaps the style attribute for 0 and
        // keeps the attribute set. With mask 4, (4 & 2) is 0 and (4 & 4) is 4, giving (context,
        // attributeSet, 0).
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Bits of defaultsMask choose defaults: bit 2 replaces the attribute set with null, bit 4
     * replaces the style attribute with 0.
     */
    public PostcardPreviewWidget(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public PostcardPreviewWidget(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Passing this with attachToRoot true makes the layout's views children of this
        // `ConstraintLayout`. The binding must exist before `setPage` or `getImageView` reads
        // `ivPreview`.
        PostcardPreviewBinding inflate = PostcardPreviewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflate;
    }

    public final BookPage getPage() {
        return this.page;
    }

    /**
     * Stores the page first, so `getPage` returns exactly what was last set, null included.
     */
    public final void setPage(BookPage postPageItem) {
        this.page = postPageItem;
        if (postPageItem != null) {
            // INVISIBLE rather than GONE keeps the placeholder's space in the constraint layout.
            this.binding.emptyView.setVisibility(View.INVISIBLE);
            AppCompatImageView appCompatImageView = this.binding.ivPreview;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.ivPreview");
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            PostListItem postListItem = postPageItem.getPostListItem();
            // A page without a post list item still reaches `postImage`, with a null URL.
            ExtensionsKt.postImage(appCompatImageView, context, postListItem != null ? postListItem.getPreviewUrl() : null);
            return;
        }
        this.binding.emptyView.setVisibility(View.VISIBLE);
        // Resource id 0 clears the drawable, so a previously loaded preview does not stay behind
        // the placeholder.
        this.binding.ivPreview.setImageResource(0);
    }

    public final AppCompatImageView getImageView() {
        AppCompatImageView appCompatImageView = this.binding.ivPreview;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.ivPreview");
        return appCompatImageView;
    }
}
