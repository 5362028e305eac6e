/*
 * Draws a book structure preview from five settings: binding type, book size, end-paper colour,
 * rounded corners and flap. Binding, flap and rounding all feed updateVisibility, which picks
 * between round and square corner images on the front and back, so changing any of them can change
 * the corners. Book size shrinks the drawing by padding, based on the view's width when
 * setBookSize runs. The end-paper tint is only seen while the flap is on, because setHasFlap also
 * toggles the end-paper images.
 */
package com.zennolix.doy.library.settings.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.zennolix.doy.R;

import databinding.BookStructureBinding;

import enums.BookBinding;
import enums.BookSize;
import enums.EndPaper;

public final class BookStructureView extends ConstraintLayout {

    private final BookStructureBinding binding;

    private BookSize bookSize;
    private BookBinding bookBinding;
    private EndPaper endPaper;
    private boolean rounding;
    private boolean hasFlap;

    public BookStructureView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BookStructureView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        binding = BookStructureBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // End paper starts as MAGICSLATEBLUE only as a field value; no tint is applied until
        // setEndPaper is called.
        endPaper = EndPaper.MAGICSLATEBLUE;
    }

    // Rounded corners are not shown for a flapped burst binding.
    private void updateVisibility() {
        // Example: rounding true, BURST_BINDING_VERT and hasFlap true gives false, so square
        // corners show; with hasFlap false or any other binding, including null, rounding alone
        // decides.
        boolean isRound = rounding && (bookBinding != BookBinding.BURST_BINDING_VERT || !hasFlap);

        binding.ivFrontRoundCorner.setVisibility(isRound ? View.VISIBLE : View.INVISIBLE);
        binding.ivFrontSquareCorner.setVisibility(isRound ? View.INVISIBLE : View.VISIBLE);
        binding.ivBackRoundCorner.setVisibility(isRound ? View.VISIBLE : View.INVISIBLE);
        binding.ivBackSquareCorner.setVisibility(isRound ? View.INVISIBLE : View.VISIBLE);
    }

    public final BookBinding getBookBinding() {
        return bookBinding;
    }

    public final BookSize getBookSize() {
        return bookSize;
    }

    public final EndPaper getEndPaper() {
        return endPaper;
    }

    public final boolean getHasFlap() {
        return hasFlap;
    }

    public final boolean getRounding() {
        return rounding;
    }

    public final void setBookBinding(BookBinding value) {
        bookBinding = value;
        // A null binding is stored but changes no images and does not refresh the corners.
        if (bookBinding != null) {
            switch (bookBinding) {
                case BURST_BINDING_VERT:
                    binding.ivBurstBinding.setVisibility(View.VISIBLE);
                    binding.ivSaddleStitchBinding.setVisibility(View.INVISIBLE);
                    break;
                case SADDLE_STITCH_BINDING_VERT:
                    binding.ivSaddleStitchBinding.setVisibility(View.VISIBLE);
                    binding.ivBurstBinding.setVisibility(View.INVISIBLE);
                    break;
                // Any other binding hides both binding images and returns before updateVisibility,
                // so the corner images keep their previous state until flap or rounding changes.
                default:
                    binding.ivSaddleStitchBinding.setVisibility(View.INVISIBLE);
                    binding.ivBurstBinding.setVisibility(View.INVISIBLE);
                    return;
            }
            updateVisibility();
        }
    }

    // Smaller book sizes are drawn smaller by padding the view.
    public final void setBookSize(BookSize value) {
        bookSize = value;
        if (bookSize != null) {
            int padding;
            switch (bookSize) {
                case B5:
                    padding = 0;
                    break;
                case A5:
                    // Padding is half of a fraction of the current width on each side; e.g. width
                    // 1000 gives 189.99…/2, truncated to 94 px. Before layout getWidth() returns
                    // 0, which gives no padding.
                    padding = (int) (getWidth() * 0.18999999999999995 / 2);
                    break;
                case B6:
                    padding = (int) (getWidth() * 0.30000000000000004 / 2);
                    break;
                // Any other size returns early and leaves the current padding unchanged.
                default:
                    return;
            }
            setPadding(padding, padding, padding, padding);
        }
    }

    public final void setEndPaper(EndPaper value) {
        endPaper = value;
        // Both the front and back end-paper images get the same colour tint; an unlisted value is
        // stored but leaves the tint unchanged.
        switch (value) {
            case MAGICSLATEBLUE:
                binding.ivFrontEndPaper.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.magic_slate_blue)));
                binding.ivBackEndPaper.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.magic_slate_blue)));
                break;
            case MAGICGREEN:
                binding.ivFrontEndPaper.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.magic_green)));
                binding.ivBackEndPaper.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.magic_green)));
                break;
            case MAGICRED:
                binding.ivFrontEndPaper.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.magic_red)));
                binding.ivBackEndPaper.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.magic_red)));
                break;
            case MAGICYELLOW:
                binding.ivFrontEndPaper.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.magic_yellow)));
                binding.ivBackEndPaper.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.magic_yellow)));
                break;
            case MAGICMILKYWHITE:
                binding.ivFrontEndPaper.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.magic_milky_white)));
                binding.ivBackEndPaper.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.magic_milky_white)));
                break;
            case MAGICGRAY:
                binding.ivFrontEndPaper.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.magic_gray)));
                binding.ivBackEndPaper.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.magic_gray)));
                break;
            default:
                return;
        }
    }

    public final void setHasFlap(boolean value) {
        hasFlap = value;

        // One visibility drives both flaps and both end papers together.
        int visibility =
            hasFlap ? View.VISIBLE : View.INVISIBLE;

        binding.ivFrontFlap.setVisibility(visibility);
        binding.ivFrontEndPaper.setVisibility(visibility);
        binding.ivBackEndPaper.setVisibility(visibility);
        binding.ivBackFlap.setVisibility(visibility);

        // Corners are recomputed because a flap can turn off rounding for burst binding.
        updateVisibility();
    }

    public final void setRounding(boolean value) {
        rounding = value;
        // Rounding only asks for round corners; updateVisibility may still show square ones.
        updateVisibility();
    }
}
