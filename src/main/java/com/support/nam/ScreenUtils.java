/*
 * Converts a dp size to whole pixels at the context's display density, rounded to the nearest
 * pixel.
 */
package com.support.nam;

import android.content.Context;
import android.util.TypedValue;

public class ScreenUtils {

    public static int convertDpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
