/*
 * A transparent view laid over the paper that paints editing aids from state that callers push
 * into it. updateSelection takes a snapshot of the chosen item's box, angle and grip size. During
 * a gesture, moveSelection, resizeSelection and rotateSelection change that snapshot, so the frame
 * follows without reading the item again. Every change ends in invalidate. onDraw paints the grid
 * first, then the rotated frame, then the unrotated guide lines on top.
 */
package com.zennolix.doy.compose.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.SizeF
import android.view.View
import com.zennolix.doy.common.Common
import com.zennolix.doy.compose.gesture.ItemGestureHandler
import com.zennolix.doy.compose.items.CompItem

/**
 * Drawn over the paper, the same size: the grid (20 x 28 cells) when shown, the frame of the
 * selected item with its resize grip at the right-bottom corner (a dashed frame and no grip while
 * the paper is locked), and the snap lines of a move. It takes no touches.
 */
class CompOverlay(context: Context) : View(context) {

    var showGrid: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Null while nothing is selected; move and resize then change nothing but still redraw.
     */
    private var selection: RectF? = null
    private var selectionAngle = 0
    private var gripSize = SizeF(0f, 0f)
    private var isLocked = false
    private var guideLine: ItemGestureHandler.StickyInfo? = null

    private val gridPaint = Paint().apply { color = Color.argb(60, 0, 0, 0); strokeWidth = 1f }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(30, 136, 229); style = Paint.Style.STROKE; strokeWidth = 3f }
    private val lockedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY; style = Paint.Style.STROKE; strokeWidth = 3f; pathEffect = DashPathEffect(floatArrayOf(12f, 8f), 0f)
    }
    private val gripPaint = Paint().apply { color = Color.rgb(30, 136, 229) }
    private val guidePaint = Paint().apply { color = Color.rgb(229, 57, 53); strokeWidth = 2f }

    fun updateSelection(item: CompItem?, isLocked: Boolean) {
        this.isLocked = isLocked
        // Built from the item's left-top corner and its size; for example, posX 100 and width 50
        // give left 100 and right 150.
        selection = item?.let { RectF(it.getPosX(), it.getPosY(), it.getPosX() + it.getItemWidth(), it.getPosY() + it.getItemHeight()) }
        selectionAngle = item?.getAngle() ?: 0
        gripSize = item?.getGripSize() ?: SizeF(0f, 0f)
        invalidate()
    }

    fun moveSelection(x: Float, y: Float) {
        selection?.offsetTo(x, y)
        invalidate()
    }

    fun resizeSelection(x: Float, y: Float, w: Float, h: Float) {
        selection?.set(x, y, x + w, y + h)
        invalidate()
    }

    fun rotateSelection(angle: Int) {
        selectionAngle = angle
        invalidate()
    }

    fun updateGuideLine(info: ItemGestureHandler.StickyInfo?) {
        guideLine = info
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showGrid) {
            for (i in 1 until Common.GRID_HORZ_SIZE) {
                // With a width of 400 and 20 columns, lines fall at x = 20, 40 and so on up to
                // 380. Starting at 1 and stopping before the count leaves the two outer edges
                // undrawn.
                val x = width * i / Common.GRID_HORZ_SIZE.toFloat()
                canvas.drawLine(x, 0f, x, height.toFloat(), gridPaint)
            }
            for (i in 1 until Common.GRID_VERT_SIZE) {
                val y = height * i / Common.GRID_VERT_SIZE.toFloat()
                canvas.drawLine(0f, y, width.toFloat(), y, gridPaint)
            }
        }
        selection?.let { rect ->
            canvas.save()
            // Rotating about the box's centre turns the frame and grip with the item; save and
            // restore keep the rotation off the guide lines drawn afterwards.
            canvas.rotate(selectionAngle.toFloat(), rect.centerX(), rect.centerY())
            canvas.drawRect(rect, if (isLocked) lockedPaint else framePaint)
            if (!isLocked) {
                // The grip is a gripSize rectangle placed inside the box's right-bottom corner.
                canvas.drawRect(rect.right - gripSize.width, rect.bottom - gripSize.height, rect.right, rect.bottom, gripPaint)
            }
            canvas.restore()
        }
        guideLine?.left?.let { canvas.drawLine(it.x, 0f, it.x, height.toFloat(), guidePaint) }
        guideLine?.top?.let { canvas.drawLine(0f, it.y, width.toFloat(), it.y, guidePaint) }
    }
}
