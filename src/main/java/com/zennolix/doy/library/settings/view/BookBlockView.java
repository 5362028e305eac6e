/*
 * Shows a book block preview whose image layers follow three flags. setColor swaps between a
 * colour block image and a mono block image, and the page-number and write-date setters each
 * toggle one overlay. Each setter stores its flag and updates visibility at once, so the getters
 * match the last value set. Hidden layers use INVISIBLE, so they keep their space in the layout.
 */
package com.zennolix.doy.library.settings.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.BookBlockBinding;

public final class BookBlockView extends ConstraintLayout {

    private boolean color;
    private boolean printPageNumber;
    private boolean printWriteDate;
    private final BookBlockBinding binding;

    public BookBlockView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BookBlockView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflates the layout and attaches it to this view; the flags start false, but no image
        // visibility is changed until a setter is called.
        binding = BookBlockBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public final boolean getColor() {
        return color;
    }

    public final boolean getPrintPageNumber() {
        return printPageNumber;
    }

    public final boolean getPrintWriteDate() {
        return printWriteDate;
    }

    public final void setColor(boolean value) {
        color = value;
        binding.ivColorBlock.setVisibility(color ? View.VISIBLE : View.INVISIBLE);
        binding.ivMonoBlock.setVisibility(color ? View.INVISIBLE : View.VISIBLE);
    }

    public final void setPrintPageNumber(boolean value) {
        printPageNumber = value;
        binding.ivPageNumber.setVisibility(printPageNumber ? View.VISIBLE : View.INVISIBLE);
    }

    public final void setPrintWriteDate(boolean value) {
        printWriteDate = value;
        binding.ivWriteDate.setVisibility(printWriteDate ? View.VISIBLE : View.INVISIBLE);
    }
}
