/*
 * Defines what every item provides: position, size, an angle in whole degrees, grip size, type and
 * centre, plus default geometry built on these. (posX, posY) is the top left of the unrotated box
 * in parent space, and rotation is about its middle. convertToLocalPoint undoes the rotation so
 * that ptInRect and ptInGrip can test points against an axis-aligned box. getBoundingRect and
 * convertToGlobalPoint apply the rotation instead. move, resize and rotate pass straight through
 * to the setters.
 */
package com.zennolix.doy.compose.items

import android.graphics.PointF
import android.graphics.RectF
import android.util.SizeF
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

interface CompItem {
    public enum class CompItemType {
        PAPER,
        IMAGE,
        TEXT
    }

    fun getPosX(): Float
    fun setPosX(value: Float)

    fun getPosY(): Float
    fun setPosY(value: Float)

    fun getItemWidth(): Float
    fun setItemWidth(value: Float)

    fun getItemHeight(): Float
    fun setItemHeight(value: Float)

    fun getAngle(): Int
    fun setAngle(value: Int)

    fun getGripSize(): SizeF
    fun getType(): CompItemType
    fun getCenter() : PointF

    /**
     * Rotating the two top corners about the centre is enough, because the bottom corners mirror
     * them, and the largest absolute offsets give the half extents; a 100 by 50 item at 90 degrees
     * gives half extents of 25 and 50, a box 50 wide and 100 tall around the same centre.
     */
    fun getBoundingRect() : RectF {
        if (getAngle() == 0) {
            return RectF(getPosX(), getPosY(), getPosX() + getItemWidth(), getPosY() + getItemHeight())
        } else {
            val angle = Math.toRadians(getAngle().toDouble())
            val cx = getPosX() + getItemWidth() / 2f
            val cy = getPosY() + getItemHeight() / 2f
            var p1 = PointF(-getItemWidth() / 2f, -getItemHeight() / 2f)
            var p2 = PointF(getItemWidth() / 2f, -getItemHeight() / 2f)
            val x1 = (p1.x * cos(angle) - p1.y * sin(angle)).toFloat()
            val y1 = (p1.x * sin(angle) + p1.y * cos(angle)).toFloat()
            val x2 = (p2.x * cos(angle) - p2.y * sin(angle)).toFloat()
            val y2 = (p2.x * sin(angle) + p2.y * cos(angle)).toFloat()
            val diffX = max(abs(x1), abs(x2))
            val diffY = max(abs(y1), abs(y2))
            return RectF(cx - diffX, cy - diffY, cx + diffX, cy + diffY)
        }
    }

    /**
     * Offsets a local point to the centre, rotates it by the angle and moves it back into parent
     * space, the inverse of convertToLocalPoint; for an item at (0,0) sized 100 by 50 at 90
     * degrees, local (100,0) becomes (75,75).
     */
    fun convertToGlobalPoint(point : PointF) : PointF {
        val angle = Math.toRadians(getAngle().toDouble())

        val p = PointF(point.x - getItemWidth()/2f, point.y - getItemHeight()/2f)

        val x = (p.x * cos(angle) - p.y * sin(angle)).toFloat()
        val y = (p.x * sin(angle) + p.y*cos(angle)).toFloat()


        return PointF(getPosX() + getItemWidth()/2f + x, getPosY() + getItemHeight()/2f + y)
    }

    fun convertToLocalPoint(point : PointF) : PointF {
        var x:Float
        var y:Float

        // 점을 회전한다(반시계 방향으로)
        x = point.x - getPosX()
        y = point.y - getPosY()

        // At angle zero the rotation is skipped, leaving a plain offset.
        if (getAngle() != 0) {
            val invertAngle = Math.toRadians(-getAngle().toDouble())
            val centerPoint = PointF(getItemWidth() / 2f, getItemHeight() / 2f)
            val dx = x - centerPoint.x
            val dy = y - centerPoint.y
            x = (dx * cos(invertAngle) - dy * sin(invertAngle)).toFloat()
            y = (dx * sin(invertAngle) + dy * cos(invertAngle)).toFloat()

            x += centerPoint.x
            y += centerPoint.y
        }

        return PointF(x, y);
    }

    fun ptInRect(point: PointF) : Boolean {
        val localPoint = convertToLocalPoint(point)
        // Left and top edges count as inside, but right and bottom edges do not.
        return (localPoint.x >= 0 && localPoint.y >= 0 && localPoint.x < getItemWidth() && localPoint.y < getItemHeight());
    }

    fun ptInGrip(point: PointF) : Boolean {
        val localPoint = convertToLocalPoint(point)
        // distX and distY measure back from the bottom right corner, so points past that corner
        // are negative and miss; with a 100 by 50 item and a 20 by 20 grip, local (85,40) hits and
        // (70,40) does not.
        val distX = getItemWidth() - localPoint.x
        val distY = getItemHeight() - localPoint.y

        return (distX >= 0 && distX <= getGripSize().width
                && distY >= 0 && distY <= getGripSize().height)
    }

    fun move(x:Float, y:Float) {
        setPosX(x)
        setPosY(y)
    }

    /**
     * Size is applied before position, and x and y are the new top left rather than an offset.
     */
    fun resize(x: Float, y: Float, width: Float, height: Float) {
        setItemWidth(width)
        setItemHeight(height)

        setPosX(x)
        setPosY(y)
    }

    /**
     * Only the angle changes while posX and posY stay, so the item turns about its centre.
     */
    fun rotate(angle: Int) {
        setAngle(angle)
    }
}
