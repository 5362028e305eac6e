/*
 * Page animation for a ViewPager: the page moving left stays in place, while the page coming from
 * the right fades in and grows from 75% to full size.
 */
package com.zennolix.doy.read.transformer

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.zennolix.doy.utils.DoyUtils
import kotlin.math.abs

class DepthPageTransformer : ViewPager.PageTransformer {

    companion object {
        private val TAG = DoyUtils.makeTag(DepthPageTransformer::class.java)

        private const val MIN_SCALE = 0.75f
    }

    override fun transformPage(page: View, position: Float) {
        val pageWidth: Int = page.width
        when {
            position < -1 -> page.alpha = 0f
            position <= 0 -> {
                page.alpha = 1f
                page.translationX = 0f
                page.scaleX = 1f
                page.scaleY = 1f
            }
            // Translating by -position*width cancels the pager's own scroll, so the page stays put
            // while it fades and scales; at position 0.5 alpha is 0.5 and scale is
            // 0.75+0.25*0.5=0.875.
            position <= 1 -> {
                page.alpha = 1 - position
                page.translationX = pageWidth * -position
                val scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - abs(position))
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
            }
            else ->
                page.alpha = 0f
        }
    }
}
