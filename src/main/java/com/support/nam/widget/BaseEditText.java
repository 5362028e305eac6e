package com.support.nam.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.support.nam.FontUtil;

public class BaseEditText extends AppCompatEditText {

    public BaseEditText(Context context) {
        super(context);
    }

    /**
     * @param fontName file name of a font in the assets' fonts folder, e.g. FontUtil.NANUM_MYEONGJO;
     *                 a font that cannot be loaded leaves the default typeface
     */
    public BaseEditText(Context context, String fontName) {
        // This constructor takes no attributes, so only the font named here can change the
        // typeface.
        super(context);
        Typeface typeface = FontUtil.getTypeface(context, fontName);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    /**
     * The XML constructors apply no custom font.
     */
    public BaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyle is passed through to AppCompatEditText unchanged.
     */
    public BaseEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
