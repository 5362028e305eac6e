/*
 * Loads the two bundled Nanum asset fonts on demand through one shared instance and keeps each in
 * a field after its first load. Callers pick a font with the key strings FONT_BG or FONT_MJ, and
 * any other key returns null.
 */
package com.support.nam;

import android.content.Context;
import android.graphics.Typeface;

public class LoadFont {
    private static final String TAG = Nlog.makeTag(LoadFont.class);

    //Font keys
    private static final String FontMyeongjo = "FONT_MJ";	// custom font
    private static final String FontBarunGothic = "FONT_BG";	// custom font

    private Typeface mMJTypeface;
    private Typeface mBGTypeface;

    private static LoadFont mInstance;

    /**
     * Singleton
     */
    public static LoadFont getInstance() {
        synchronized (LoadFont.class) {
            if (mInstance == null) {
                mInstance = new LoadFont();
            }
            return mInstance;
        }
    }

    /**
     * Font Loading
     */
    public Typeface loadTypeFace(Context context, String fontType) {
        if (FontBarunGothic.equals(fontType)) {
            if (mBGTypeface == null) {
                // The context is used only on the first call for each font. An exception from
                // createFromAsset reaches the caller and leaves the field null, so the next call
                // tries again.
                mBGTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/NanumBarunGothic.ttf");
            }
            return mBGTypeface;
        }
        else if (FontMyeongjo.equals(fontType)) {
            if (mMJTypeface == null) {
                mMJTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/NanumMyeongjo.ttf");
            }
            return mMJTypeface;
        }
        return null;
    }
}
