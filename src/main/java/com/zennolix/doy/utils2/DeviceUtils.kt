package com.zennolix.doy.utils2

import android.content.Context
import com.support.nam.ScreenUtils

/**
 * This takes whole dp only; the conversion itself is ScreenUtils'.
 */
object DeviceUtils {
    /** dp to whole pixels on this screen, e.g. 32 dp is 96 px at density 3. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = ScreenUtils.convertDpToPx(context, dp.toFloat())
}
