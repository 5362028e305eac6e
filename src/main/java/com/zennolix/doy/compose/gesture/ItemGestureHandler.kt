/*
 * Handles touches on a selected composition item, moving or resizing it while snapping to a grid
 * or to other items' edges. ACTION_DOWN must come first: it records the pointer's offsets, the
 * item's starting position and size, the offset to its rotated right-bottom corner and its cached
 * bounding box. It also rebuilds the edge lines of every other item. ACTION_MOVE then sends the
 * pointer to moveItem or resizeItem by manager.mode, and each clamps the result through the cm
 * limits before handing it to manager.move or manager.resize. ACTION_UP and a second pointer both
 * set the mode back to NONE.
 */
package com.zennolix.doy.compose.gesture

import android.graphics.PointF
import android.graphics.RectF
import android.util.SizeF
import android.view.MotionEvent
import androidx.core.view.children
import com.zennolix.doy.compose.items.CompItem
import com.zennolix.doy.compose.items.CompItem.CompItemType
import com.zennolix.doy.compose.manager.ComposeManager
import kotlin.math.abs
import kotlin.math.roundToInt

class ItemGestureHandler(private val manager: ComposeManager) {
    private val cm = manager.cm                     // Compose metrics (constraints)

    private var sx = 0f             // StartX with child offset
    private var sy = 0f             // StartY with child offset
    private var startX = 0f         // Original position of the pointer
    private var startY = 0f         // Original position of the pointer
    private var orgPosX = 0f        // Original layout posx
    private var orgPosY = 0f        // Original layout posy
    private var orgWidth = 0f       // Original layout width
    private var orgHeight = 0f      // Original layout height
    private var prbx = 0f           // Polar pivot->RightBottom X
    private var prby = 0f           // Polar pivot->RightBottom Y
    private var boundingRect = RectF()      // Cached rectangle of the item
    val hlines = ArrayList<HLine>() // Horizontal Lines of other views
    val vlines = ArrayList<VLine>() // Vertical Lines of other views
    /**
     * Snapping uses half a grid cell, so a grid width of 40 gives snap points every 20 units.
     */
    val snapWidth = cm.gridSize.width / 2
    val snapHeight = cm.gridSize.height / 2
    private var bsx = 0f // Original pointer offset in boundingRect
    private var bsy = 0f

    //------------------------------------------------------------------------------------------------------------------

    fun process(action: Int, point: PointF, item: CompItem) {
        when (action) {
            MotionEvent.ACTION_DOWN -> {

                // While moving without snap, the item's new position is simply the pointer minus
                // this offset.
                sx = point.x - item.getPosX()
                sy = point.y - item.getPosY()

                startX = point.x
                startY = point.y

                orgWidth = item.getItemWidth()
                orgHeight = item.getItemHeight()
                orgPosX = item.getPosX()
                orgPosY = item.getPosY()

                // The item's angle is taken in degrees and converted for Math.cos and Math.sin.
                val rotrb = Math.toRadians(item.getAngle().toDouble())
                val cosrb = Math.cos(rotrb)
                val sinrb = Math.sin(rotrb)
                val width2 = orgWidth / 2f
                val height2 = orgHeight / 2f
                // Rotates the centre-to-corner vector (w/2, h/2) by the angle and rounds it to
                // whole units. For example, at 90° with w=100 and h=40 it gives (-20, 50).
                val prbx2 = ((width2 * cosrb) - (height2 * sinrb)).roundToInt().toFloat()
                val prby2 = ((width2 * sinrb) + (height2 * cosrb)).roundToInt().toFloat()

                // Adding the item's centre gives the rotated right-bottom corner; subtracting the
                // pointer gives the offset from pointer to corner. So point + prb is that corner
                // for the current pointer.
                prbx = (prbx2 - point.x) + (orgPosX + orgWidth / 2)
                prby = (prby2 - point.y) + (orgPosY + orgHeight / 2)

                boundingRect =
                    item.getBoundingRect()   // Caching the boundaries. Slightly wrong but much faster.

                // Pointer offset from the bounding box's top-left, so point - bsx is where the
                // box's left edge would be at a new pointer position.
                bsx = point.x - boundingRect.left
                bsy = point.y - boundingRect.top

                // Edge lines are collected once per gesture from the other items' positions at
                // touch-down.
                updateLines(item)
            }

            MotionEvent.ACTION_UP -> {
                manager.mode = ComposeManager.Mode.NONE
                manager.clearGuideLine()
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second pointer ends the item gesture and drops the selection
                manager.mode = ComposeManager.Mode.NONE
                manager.selectedItem = null
            }

            MotionEvent.ACTION_MOVE -> {
                // Moves do nothing unless the mode was set to ITEM_MOVE or ITEM_RESIZE.
                when (manager.mode) {
                    ComposeManager.Mode.ITEM_MOVE -> moveItem(item, point)
                    ComposeManager.Mode.ITEM_RESIZE -> resizeItem(item, point)
                    else -> {}
                }
            }
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    // Constraint the position of the item to follow constraints.
    //------------------------------------------------------------------------------------------------------------------

    private fun coercePosition(item: CompItem, x: Float, y: Float): PointF {
        // TEXT keeps its whole box between minTextPos and maxTextPos. IMAGE may slide partly out,
        // but its right-bottom stays at or past minImageRB and its left-top at or before
        // maxImageLT. coerceAtMost runs last, so an upper bound below the lower one wins.
        return when (item.getType()) {
            CompItemType.TEXT -> PointF(
                x.coerceAtLeast(cm.minTextPos.x).coerceAtMost(cm.maxTextPos.x - item.getItemWidth()),
                y.coerceAtLeast(cm.minTextPos.y).coerceAtMost(cm.maxTextPos.y - item.getItemHeight())
            )

            CompItemType.IMAGE -> PointF(
                x.coerceAtLeast(cm.minImageRB.x - item.getItemWidth()).coerceAtMost(cm.maxImageLT.x),
                y.coerceAtLeast(cm.minImageRB.y - item.getItemHeight()).coerceAtMost(cm.maxImageLT.y)
            )

            else -> PointF(x, y)
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    // Constraint the size of the item to follow constraints.
    //------------------------------------------------------------------------------------------------------------------

    private fun coerceSize(item: CompItem, width: Float, height: Float): SizeF {
        return when (item.getType()) {
            CompItemType.TEXT -> {
                // Space already used left of or above the start position is taken off the maximum
                // size. For example, orgPosX 150, minTextPos.x 50 and maxTextSize.width 800 allow
                // a width of at most 700. The start position is used, not the current one.
                val dx = (orgPosX - cm.minTextPos.x).coerceAtLeast(0f)
                val dy = (orgPosY - cm.minTextPos.y).coerceAtLeast(0f)
                SizeF(
                    width.coerceAtLeast(cm.minTextSize.width).coerceAtMost(cm.maxTextSize.width - dx),
                    height.coerceAtLeast(cm.minTextSize.height)
                        .coerceAtMost(cm.maxTextSize.height - dy),
                )
            }

            CompItemType.IMAGE -> SizeF(
                width.coerceAtLeast(cm.minImageSize.width).coerceAtMost(cm.maxImageSize.width),
                height.coerceAtLeast(cm.minImageSize.height).coerceAtMost(cm.maxImageSize.height),
            )

            else -> SizeF(width, height)
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    // Move selected item.
    //------------------------------------------------------------------------------------------------------------------

    private fun moveItem(item: CompItem, point: PointF) {
        // While locked, no move happens at all.
        if (manager.isLocked) return
        if (manager.isGridMagnet) { // GRID SNAP

            // Snaps the bounding box's left-top corner to the grid. Adding (bsx - sx), which
            // equals posX minus box left, turns it back into item position. For example, posX 100,
            // box left 90 and pointer 173 give 113, which snaps to 120 with a step of 20, giving x
            // 130.
            val gridPointBR = nearestGridPoint(point.x - bsx, point.y - bsy)
            val fx = gridPointBR.x + (bsx - sx)
            val fy = gridPointBR.y + (bsy - sy)

            val constrainedPos = coercePosition(item, fx, fy)
            manager.move(constrainedPos.x, constrainedPos.y)
        } else if (manager.isItemMagnet) { // ITEM SNAP

            // Proposed bounding-box left-top, matched against other items' edges; axes without a
            // match keep the unsnapped value.
            val wx = point.x - bsx
            val wy = point.y - bsy
            val solver = solveLines(item, wx, wy)
            val snapX = solver.left?.x ?: wx
            val snapY = solver.top?.y ?: wy
            val stickX = snapX + (bsx - sx)
            val stickY = snapY + (bsy - sy)

            val constrainedPos = coercePosition(item, stickX, stickY)
            // The match info is passed only when clamping left the snapped position unchanged;
            // otherwise null is passed.
            manager.move(
                constrainedPos.x,
                constrainedPos.y,
                if (stickX != constrainedPos.x || stickY != constrainedPos.y) null else solver
            )
        } else { // NO SNAP

            val constrainedPos = coercePosition(item, point.x - sx, point.y - sy)
            manager.move(constrainedPos.x, constrainedPos.y)
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    // Resize selected item.
    //------------------------------------------------------------------------------------------------------------------

    private fun resizeItem(item: CompItem, point: PointF) {
        if (manager.isLocked) return

        // Drag distance on screen since touch-down.
        var dx = point.x - startX
        var dy = point.y - startY

        if (manager.isGridMagnet) {
            // Snaps the right-bottom corner, not the pointer. The delta then becomes the snapped
            // corner minus the corner at touch-down.
            val rb = nearestGridPoint(point.x + prbx, point.y + prby)
            dx = rb.x - startX - prbx
            dy = rb.y - startY - prby
        }

        // Rotates the screen delta by minus the angle into the item's own axes. At 90°, a drag of
        // (0, 30) gives (30, 0), so dragging down widens the item.
        val rotRB = Math.toRadians(-item.getAngle().toDouble())
        val cosRB = Math.cos(rotRB)
        val sinRB = Math.sin(rotRB)
        val rdx = ((dx * cosRB) - (dy * sinRB)).roundToInt().toFloat()
        val rdy = ((dx * sinRB) + (dy * cosRB)).roundToInt().toFloat()

        val newWidth = orgWidth + rdx
        val newHeight = orgHeight + rdy

        val constrainedSize = coerceSize(item, newWidth, newHeight)
        // When clamping changed the size, the screen delta is rebuilt by rotating the clamped size
        // change back by the angle, so the position matches the clamped size.
        if (newWidth != constrainedSize.width || newHeight != constrainedSize.height) {
            val dw = constrainedSize.width - orgWidth
            val dh = constrainedSize.height - orgHeight
            val rotSBR = Math.toRadians(item.getAngle().toDouble())
            val cosSBR = Math.cos(rotSBR)
            val sinSBR = Math.sin(rotSBR)

            dx = ((dw * cosSBR) - (dh * sinSBR)).roundToInt().toFloat()
            dy = ((dw * sinSBR) + (dh * cosSBR)).roundToInt().toFloat()
        }

        val width = constrainedSize.width
        val height = constrainedSize.height

        // The centre moves by half the delta and the size grows by the whole delta, so the
        // opposite corner stays put. At angle 0, orgPosX 100, width 200→240 and dx 40 keep x at
        // 100.
        val newPosX = orgPosX + (orgWidth - width + dx) / 2
        val newPosY = orgPosY + (orgHeight - height + dy) / 2

        manager.resize(newPosX, newPosY, width, height)
    }

    //------------------------------------------------------------------------------------------------------------------
    // Utility methods.
    //------------------------------------------------------------------------------------------------------------------

    private fun nearestGridPoint(x: Float, y: Float): PointF {
        // Rounds to the nearest snap multiple; with a step of 20, x=113 gives 5.65, then 6, then
        // 120.
        val nx = (x / snapWidth).roundToInt()
        val ny = (y / snapHeight).roundToInt()
        return PointF(nx * snapWidth, ny * snapHeight)
    }

    private fun updateLines(selectedItem: CompItem?) {
        hlines.clear()
        vlines.clear()
        // The lists are cleared first, so a null item or missing paper leaves no lines to snap to.
        selectedItem ?: return
        val paper = manager.paper ?: return
        paper.children
            .filter {
                // The selected item is left out so it never snaps to its own edges.
                it is CompItem && it != selectedItem
            }
            .map { it as CompItem }
            .forEach { item ->
                val rect = item.getBoundingRect()
                // Each other item adds its top and bottom as horizontal lines and its left and
                // right as vertical lines, from its bounding box.
                hlines.add(HLine(rect.top, rect.left, rect.right))
                hlines.add(HLine(rect.bottom, rect.left, rect.right))
                vlines.add(VLine(rect.left, rect.top, rect.bottom))
                vlines.add(VLine(rect.right, rect.top, rect.bottom))
            }
    }

    private fun solveLines(item: CompItem, x: Float, y: Float): StickyInfo {
        // Width comes from the item's current bounding box, not the one cached at touch-down.
        val rect = item.getBoundingRect()

        var horz = doHorzMatch(x)
        // A closer match for the right edge only cancels the left snap; the right edge itself is
        // never snapped to.
        val bl = doHorzMatch(rect.width() + x)
        // Drop the left-edge match when the right edge matches more closely
        if (horz != null && bl != null && horz.error > bl.error) {
            horz = null
        }
        // Only the top edge is matched vertically; bottom is not tried.
        val vert = doVertMatch(y)

        // solveLines always leaves right and bottom null.
        return StickyInfo(horz?.vline, vert?.hLine, null, null)
    }


    private fun doHorzMatch(x: Float): HorzMatch? {
        // Tolerance is a sixth of a grid cell and shrinks to the best error found. For example,
        // grid 60, x=100 and lines at 95 and 103 pick 103 with error 3. Only x is compared, not
        // the line's y extent.
        var error = cm.gridSize.width / 6f
        var vline: VLine? = null
        vlines.forEach {
            if (x > it.x - error && x < it.x + error) {
                val e = abs(it.x - x)
                if (e < error) {
                    error = e
                    vline = it
                }
            }
        }
        // Null when no line lies strictly within the tolerance.
        return vline?.let { HorzMatch(it, error) }
    }

    private fun doVertMatch(y: Float): VertMatch? {
        // Same search as doHorzMatch, on y against horizontal lines, with a sixth of a grid cell
        // as tolerance.
        var error = cm.gridSize.height / 6f
        var hline: HLine? = null
        hlines.forEach {
            if (y > it.y - error && y < it.y + error) {
                val e = abs(it.y - y)
                if (e < error) {
                    error = e
                    hline = it
                }
            }
        }
        return hline?.let { VertMatch(it, error) }
    }

    //------------------------------------------------------------------------------------------------------------------

    private class HorzMatch(val vline: VLine, val error: Float)
    private class VertMatch(val hLine: HLine, val error: Float)

    /**
     * A horizontal edge at y spanning x1 to x2.
     */
    class HLine(val y: Float, val x1: Float, val x2: Float)
    class VLine(val x: Float, val y1: Float, val y2: Float)

    class StickyInfo(
        val left: VLine?,
        val top: HLine?,
        val right: VLine?,
        val bottom: HLine?,
    )

    companion object {
        const val TAG = "ItemGestureHandler"
    }
}
