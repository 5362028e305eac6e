/*
 * Shows one of four preview views, chosen by two flags, color and rounding. Each setter stores its
 * flag and recomputes visibility, so after either setter has been called exactly one of the four
 * views is visible. Until then, the visibility set in the inflated layout applies.
 */
package com.zennolix.doy.goods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennolix.doy.databinding.PostcardStructureViewBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PostcardStructureView extends ConstraintLayout {
    public PostcardStructureView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public PostcardStructureView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Uses the same defaults mask: value 2 nulls the attribute set and value 4 zeroes
        // defStyleAttr.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final void updateVisibility() {
        boolean color = this.color;
        boolean rounding = this.rounding;

        // Hide all views first
        this.binding.colorSquare.setVisibility(View.INVISIBLE);
        this.binding.colorRounded.setVisibility(View.INVISIBLE);
        this.binding.plainSquare.setVisibility(View.INVISIBLE);
        this.binding.plainRounded.setVisibility(View.INVISIBLE);

        // The four branches cover every combination of the flags. Color true with rounding false
        // shows only colorSquare; color false with rounding true shows only plainRounded.
        if (color && !rounding) {
            this.binding.colorSquare.setVisibility(View.VISIBLE);
        } else if (color && rounding) {
            this.binding.colorRounded.setVisibility(View.VISIBLE);
        } else if (!color && !rounding) {
            this.binding.plainSquare.setVisibility(View.VISIBLE);
        } else if (!color && rounding) {
            this.binding.plainRounded.setVisibility(View.VISIBLE);
        }
    }

    public final boolean getRounding() {
        return this.rounding;
    }

    /**
     * Setting a flag to the value it already holds still recomputes and gives the same result.
     */
    public final void setColor(boolean color) {
        this.color = color;
        updateVisibility();
    }

    public final void setRounding(boolean rounding) {
        this.rounding = rounding;
        updateVisibility();
    }

    public PostcardStructureView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Visibility is not recomputed in the constructor, so both flags start false without
        // plainSquare being forced visible.
        PostcardStructureViewBinding inflate = PostcardStructureViewBinding.inflate(
                LayoutInflater.from(getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflate;
    }

    private final PostcardStructureViewBinding binding;
    private boolean color;
    private boolean rounding;
}
