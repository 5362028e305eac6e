/*
 * Zoom-out animation for a ViewPager: pages near the centre shrink as they move away, down to 85%,
 * while staying fully opaque. Pages far to the left are hidden.
 */
package com.zennolix.doy.read.transformer

import android.util.Log
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.zennolix.doy.utils.DoyUtils
import kotlin.math.abs

class ZoomOutPageTransformer : ViewPager.PageTransformer {

    companion object {
        private val TAG = DoyUtils.makeTag(ZoomOutPageTransformer::class.java)

        private const val MIN_SCALE = 0.85f
        private const val MIN_ALPHA = 0.5f
    }

    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width
        val pageHeight = page.height

        when {
            position < -1 -> page.alpha = 0f
            position <= 1 -> {
                // Scale never goes below MIN_SCALE: at position 0.1 it is max(0.85, 0.9)=0.9, at
                // 0.5 it is 0.85.
                val scaleFactor: Float = Math.max(MIN_SCALE, 1 - abs(position))
                val vertMargin: Float = pageHeight * (1 - scaleFactor) / 2
                val horzMargin: Float = pageWidth * (1 - scaleFactor) / 2
                Log.d(TAG, "sks temp - 세로 마진: $vertMargin")
                page.translationX = if (position < 0) {
                    horzMargin - vertMargin / 2
                } else {
                    horzMargin + vertMargin / 2
                }
                page.translationX = 0f

                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
                page.alpha = 1f
            }
            else ->
                page.alpha = 1f
        }
    }
}
