/*
 * Creates Typeface objects from two font files bundled in the app's assets: one serif font and one
 * sans font.
 */
package com.zennolix.doy.utils

import android.content.Context
import android.graphics.Typeface

class FontUtils {
    companion object {
        @JvmStatic
        fun getSerifTypeface(context: Context): Typeface {
            return Typeface.createFromAsset(context.assets, "fonts/NanumMyeongjo.ttf")
        }

        @JvmStatic
        fun getSansTypeface(context: Context): Typeface {
            return Typeface.createFromAsset(context.assets, "fonts/NanumBarunGothic.ttf")
        }
    }
}
