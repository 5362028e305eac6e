package com.support.nam;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Scales sizes given for a 720 x 1280 px design screen to the pixels of this screen. The
 * portrait size of the screen is used, so a value maps to the same pixels in either orientation.
 */
public class ResolutionUtils {
    private static final float DESIGN_WIDTH = 720f;
    private static final float DESIGN_HEIGHT = 1280f;

    private final int mScreenWidth;
    private final int mScreenHeight;

    public ResolutionUtils(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The short side is always the width and the long side the height, whatever the current
        // orientation.
        mScreenWidth = Math.min(dm.widthPixels, dm.heightPixels);
        mScreenHeight = Math.max(dm.widthPixels, dm.heightPixels);
    }

    /**
     * @param width width on the design screen, e.g. 360 is half the screen width
     * @return width in pixels on this screen
     */
    public int convertWidth(float width) {
        // Example: on a 1080 px wide screen, 360 gives round(360 * 1080 / 720) = 540 px.
        return Math.round(width * mScreenWidth / DESIGN_WIDTH);
    }

    /**
     * @param height height on the design screen, e.g. 640 is half the screen height
     * @return height in pixels on this screen
     */
    public int convertHeight(float height) {
        // Example: on a 1920 px high screen, 640 gives round(640 * 1920 / 1280) = 960 px.
        return Math.round(height * mScreenHeight / DESIGN_HEIGHT);
    }
}
