/*
 * Pans and pinch-zooms a target view. One finger pans only when already zoomed in, and a second
 * finger switches to ZOOM. Events reach the ScaleGestureDetector only while the mode is not NONE.
 * Its callbacks multiply manager.scale, kept within 1 to 4. After each such event the pan offset
 * is clamped so the scaled view still covers its bounds, then written to the view's scale and
 * translation. prevDx and prevDy carry the offset from one gesture to the next.
 */
package com.zennolix.doy.compose.gesture

import android.content.Context
import android.util.Log
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.zennolix.doy.compose.manager.ComposeManager
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

/**
 * Simple paper gesture handler, without item options.
 */

class PaperGestureHandler(
    context: Context,
    private val manager: ComposeManager,
    private val target: View
) :
    ScaleGestureDetector.OnScaleGestureListener {

    private var startX = 0f // Anchor of drag gesture
    private var startY = 0f // Anchor of drag gesture
    private var dx = 0f // Current real-time distance on drag
    private var dy = 0f // Current real-time distance on drag
    private var prevDx = 0f // Accumulation of distances on drag
    private var prevDy = 0f // Accumulation of distances on drag
    private var lastScaleFactor = 0f // Work-around, only process same scale direction

    private val scaleDetector by lazy { ScaleGestureDetector(context, this) }

    fun process(action: Int, event: MotionEvent) {
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // At scale 1 there is nothing to pan, so the mode stays NONE and nothing is
                // applied.
                if (manager.scale > 1f) {
                    manager.mode = ComposeManager.Mode.PAN
                    // Subtracting the earlier offset makes the pan resume where it stopped. For
                    // example, prevDx 30 and a touch at 200 give startX 170, so moving to 210
                    // yields dx 40.
                    startX = event.x - prevDx
                    startY = event.y - prevDy

                    Log.i(
                        TAG,
                        "ACTION_DOWN - event.x: ${event.x}, event.y: ${event.y}, prevDx: ${prevDx}, prevDy: $prevDy"
                    )
                } else {
                    manager.mode = ComposeManager.Mode.NONE
                }
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                manager.mode = ComposeManager.Mode.ZOOM
                Log.i(TAG, "ACTION_POINTER_DOWN - event.x: ${event.x}, event.y: ${event.y}")
            }
            //----------------------------------------------------

            MotionEvent.ACTION_UP -> {
                // อย่างไรก็การที่ยกนิ้วออก, ตัดสินโหมดเป็น None ไว้ก่อน
                manager.mode = ComposeManager.Mode.NONE
                // Prepare for next scroll move.
                prevDx = dx
                // dx was clamped before this, so the next pan starts from the clamped offset.
                prevDy = dy
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // Lifting one of two fingers ends zooming, and the remaining finger does not pan
                // until a new ACTION_DOWN.
                manager.mode = ComposeManager.Mode.NONE
                // Prepare for next scroll move.
                prevDx = dx
                prevDy = dy
            }

            //----------------------------------------------------
            MotionEvent.ACTION_MOVE -> {
                if (manager.mode == ComposeManager.Mode.PAN) {
                    dx = event.x - startX
                    dy = event.y - startY
                }
            }
        }

        if (manager.mode != ComposeManager.Mode.NONE) {
            scaleDetector.onTouchEvent(event)
            // && binds before ||, so this reads (PAN and scale ≥ 1) or ZOOM.
            if (manager.mode == ComposeManager.Mode.PAN && manager.scale >= 1f || manager.mode == ComposeManager.Mode.ZOOM) {
                // Equals width·(scale−1)/2. For example, width 1000 at scale 2 allows ±500. At
                // scale 1 the limit is 0, which resets the translation. Zooming out therefore also
                // pulls the offset back in.
                val maxX =
                    (target.width - target.width / manager.scale) / 2 * manager.scale
                val maxY =
                    (target.height - target.height / manager.scale) / 2 * manager.scale

                dx = min(max(dx, -maxX), maxX)
                dy = min(max(dy, -maxY), maxY)

                scaleAndTranslation()
            }
        }
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        Log.i(TAG, "onScaleBegin")
        // Cleared so the first onScale of a pinch is always accepted.
        lastScaleFactor = 0f
        return true
    }

    override fun onScale(detector: ScaleGestureDetector?): Boolean {
        val currentScaleFactor = detector?.scaleFactor ?: 0f
        // Accepted when there is no previous factor or both signs match. Otherwise the factor is
        // dropped and the memory cleared, so the next one is accepted.
        val isSameWay =
            lastScaleFactor == 0f || sign(currentScaleFactor) == sign(lastScaleFactor)

        if (isSameWay) {
            manager.scale *= currentScaleFactor
            // For example, 3.5 × 1.2 = 4.2 is held at MAX_ZOOM 4.
            manager.scale = max(MIN_ZOOM, min(manager.scale, MAX_ZOOM))
            lastScaleFactor = currentScaleFactor
        } else {
            lastScaleFactor = 0f
        }
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        lastScaleFactor = 0f
        Log.i(TAG, "onScaleEnd")
    }

    /**
     * Scale and translation are written together, after dx and dy have been clamped.
     */
    private fun scaleAndTranslation() {
        target.scaleX = manager.scale
        target.scaleY = manager.scale
        target.translationX = dx
        target.translationY = dy
    }

    companion object {
        const val MIN_ZOOM = 1f
        const val MAX_ZOOM = 4f
        const val TAG = "PaperGestureHandler"
    }
}
