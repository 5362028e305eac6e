/*
 * Flip animation for a ViewPager: every page is pinned over the pager's visible area, then shrunk
 * and turned about its vertical axis as it moves. Only the page within half a page of centre is
 * shown, so just one face shows at a time.
 */
package com.zennolix.doy.read.transformer

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.zennolix.doy.utils.DoyUtils
import kotlin.math.abs

class FlipPageTransformer : ViewPager.PageTransformer {

    companion object {
        private val TAG = DoyUtils.makeTag(FlipPageTransformer::class.java)
    }

    override fun transformPage(page: View, position: Float) {
        // Despite the name this is a 0..1 factor: 1 at the centre, 0 one page away; it drives both
        // scale and rotation.
        val rotationDegrees = 1 - abs(position)

        // A large camera distance keeps the rotateY perspective from stretching the page toward
        // the viewer.
        page.cameraDistance = 12000f

        setVisibility(page, position)
        setTranslation(page)
        setSize(page, position, rotationDegrees)
        setRotation(page, position, rotationDegrees)
    }

    private fun setVisibility(view: View, position: Float) {
        if (position < 0.5 && position > -0.5) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.INVISIBLE
        }
    }

    private fun setTranslation(view: View) {
        val viewPager = view.parent as ViewPager
        // Offsets the page by its distance from the pager's scroll, so it is drawn where the
        // current page sits and does not slide.
        view.translationX = viewPager.scrollX - view.left.toFloat()
    }

    private fun setSize(view: View, position: Float, rotationDegrees: Float) {
        view.scaleX = if (position == 0f || position == 1f) 1f else rotationDegrees
        view.scaleY = if (position == 0f || position == 1f) 1f else rotationDegrees
    }

    private fun setRotation(view: View, position: Float, rotationY: Float) {
        if (position > 0) {
            // At position 0.5 the factor is 0.5, giving -270 degrees on the right side and +270 on
            // the left.
            view.rotationY = -180 * (rotationY + 1)
        } else {
            view.rotationY = 180 * (rotationY + 1)
        }
    }
}
