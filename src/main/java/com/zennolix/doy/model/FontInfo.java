/*
 * Lazily creates a shared FontInfo on the first getmInstance call, under a class lock, and holds a
 * font name and a font image URL.
 */
package com.zennolix.doy.model;

public class FontInfo {
    private static FontInfo mInstance = null;

    public static FontInfo getmInstance() {
        synchronized (FontInfo.class) {
            synchronized (FontInfo.class) {
                if (mInstance == null) {
                    mInstance = new FontInfo();
                }
            }
            return mInstance;
        }
    }

    private String fontName;
    private String fontImgUrl;
}
