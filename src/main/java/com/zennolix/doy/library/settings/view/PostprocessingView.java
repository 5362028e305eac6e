/*
 * Shows the chosen coating as an image and a description, with setCoatingType storing the value
 * and swapping both together for MATTE or GLOSS.
 */
package com.zennolix.doy.library.settings.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennolix.doy.R;

import databinding.PostprocessingBinding;

import enums.CoatingType;

public final class PostprocessingView extends ConstraintLayout {

    private final PostprocessingBinding binding;

    private CoatingType coatingType;

    public PostprocessingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PostprocessingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflates the layout into this view; the image and text keep the layout's own content
        // until setCoatingType is called with MATTE or GLOSS.
        binding = PostprocessingBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public final CoatingType getCoatingType() {
        return coatingType;
    }

    public final void setCoatingType(CoatingType value) {
        coatingType = value;
        // A null or unlisted coating type is stored without touching the image or text, which keep
        // their last content.
        if (coatingType != null) {
            switch (coatingType) {
                case MATTE:
                    binding.ivCoating.setImageResource(R.drawable.matte_lamination);
                    binding.tvCoatingDesc.setText(R.string.matte_lamination_desc);
                    break;
                case GLOSS:
                    binding.ivCoating.setImageResource(R.drawable.gloss_lamination);
                    binding.tvCoatingDesc.setText(R.string.gloss_lamination_desc);
                    break;
                default:
                    break;
            }
        }
    }
}
