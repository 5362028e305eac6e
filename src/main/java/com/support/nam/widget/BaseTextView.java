package com.support.nam.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.support.nam.FontUtil;
import com.support.nam.ResolutionUtils;

/**
 * TextView with font helpers: asset or file fonts through FontUtil, bold on any font and text
 * sizes given for the ResolutionUtils design screen.
 */
public class BaseTextView extends AppCompatTextView {
    /**
     * When true, setBold draws a fake bold stroke instead of asking for the bold style of the
     * typeface, so a custom font without a bold face still turns bold.
     */
    private boolean mEnableDynamicBoldFont;
    private boolean mIsBold;
    private String mFontName;

    public BaseTextView(Context context) {
        super(context);
    }

    public BaseTextView(Context context, boolean enableDynamicBoldFont) {
        super(context);
        mEnableDynamicBoldFont = enableDynamicBoldFont;
    }

    /**
     * @param fontName file name of a font in the assets' fonts folder, e.g. FontUtil.NANUM_MYEONGJO
     */
    public BaseTextView(Context context, String fontName) {
        super(context);
        mFontName = fontName;
        applyTypeface(FontUtil.getTypeface(context, fontName));
    }

    /**
     * @param fontName name the font is known and cached by
     * @param fontPath path of the font file
     */
    public BaseTextView(Context context, String fontName, String fontPath) {
        super(context);
        setCustomFont(fontName, fontPath);
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Uses the font file at fontPath. A font that cannot be loaded leaves the typeface as it is,
     * but its name is still recorded.
     */
    public void setCustomFont(String fontName, String fontPath) {
        mFontName = fontName;
        applyTypeface(FontUtil.getTypeface(fontName, fontPath));
    }

    /**
     * Switches a shown text to another font file; the bold state is kept.
     */
    public void changeCustomFont(String fontName, String fontPath) {
        setCustomFont(fontName, fontPath);
    }

    /**
     * @return the name of the font last set, or null when none was set
     */
    public String getCurrentfontName() {
        return mFontName;
    }

    private void applyTypeface(Typeface typeface) {
        // A font that failed to load leaves the current typeface untouched.
        if (typeface == null) {
            return;
        }
        // With fake bold on, the paint already draws the stroke, so asking the typeface for its
        // bold style as well would thicken the text twice.
        if (mIsBold && !mEnableDynamicBoldFont) {
            setTypeface(typeface, Typeface.BOLD);
        } else {
            setTypeface(typeface);
        }
    }

    public void setBold(boolean isBold) {
        mIsBold = isBold;
        if (mEnableDynamicBoldFont) {
            // The paint flag alone does not redraw the text, hence the invalidate.
            getPaint().setFakeBoldText(isBold);
            invalidate();
        } else {
            // setTypeface with NORMAL does not strip bold from a typeface that is itself bold, so
            // a normal face is made from it first.
            setTypeface(isBold ? getTypeface() : Typeface.create(getTypeface(), Typeface.NORMAL),
                    isBold ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /**
     * @param size text size on the ResolutionUtils design screen
     */
    public void setTextFontSize(float size) {
        setTextFontSize(size, true);
    }

    /**
     * @param size       text size
     * @param resolution true if size is on the ResolutionUtils design screen, false if it is in
     *                   pixels
     */
    public void setTextFontSize(float size, boolean resolution) {
        // The design-screen size is converted as a width, so text scales with the screen's width.
        float px = resolution ? new ResolutionUtils(getContext()).convertWidth(size) : size;
        // The value is already in pixels; any other unit would scale it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    /**
     * @param unit a TypedValue.COMPLEX_UNIT_* unit
     */
    public void setTextFontSize(int unit, float size) {
        setTextSize(unit, size);
    }

    /**
     * @return the text size in pixels
     */
    public float getTextFontSize() {
        return getTextSize();
    }
}
