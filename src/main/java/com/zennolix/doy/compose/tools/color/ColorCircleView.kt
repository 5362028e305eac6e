/*
 * Draws one colour swatch as a filled circle with a thin grey outline, plus an outer ring when the
 * view is selected. A fully transparent colour is shown by filling the circle with a checkerboard
 * bitmap instead of a flat colour. One Paint is reused for every shape, so onDraw sets its style,
 * shader and colour again before each step.
 */
package com.zennolix.doy.compose.tools.color

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import com.zennolix.doy.R
import com.zennolix.doy.utils2.DeviceUtils
import kotlin.math.min

class ColorCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val borderColor = 0xFFAAAAAA.toInt()
    /**
     * Gap kept between the view edge and the selection ring, and again between that ring and the
     * swatch.
     */
    private val paddingSize = DeviceUtils.dpToPx(context, 2).toFloat()
    private val borderWidth = DeviceUtils.dpToPx(context, 1).toFloat()

    var color: Int = 0xFFFFFFFF.toInt()
        set(value) {
            field = value

            // A layout pass alone does not redraw a view whose size stays the same.
            requestLayout()
            invalidate()
        }

    init {
        paint.strokeWidth = DeviceUtils.dpToPx(context, 1).toFloat()
        paint.color = borderColor
    }

    /**
     * Scaled once to a 32dp square. It is null when img_transbg is not a BitmapDrawable, and
     * transparent swatches are then drawn without the checkerboard shader.
     */
    private val transColorBitmap: Bitmap? = run {
        val drawable = resources.getDrawable(R.drawable.img_transbg, null)
        val bitmapDrawable = drawable as? BitmapDrawable
        bitmapDrawable?.let {
            val size = DeviceUtils.dpToPx(context, 32)
            val b = it.bitmap
            Bitmap.createScaledBitmap(b, size, size, false)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // The swatch and its outline use radius minus padding, and the selection ring uses the
        // radius itself. For example, a 48x40px view with 4px padding gives radius 16, so the
        // swatch is drawn at 12 and the ring at 16.
        canvas?.let { canvas ->
            val radius = min(width, height) / 2f - paddingSize
            val cx: Float = width / 2f
            val cy: Float = height / 2f
            // Color.TRANSPARENT is 0, so only a fully clear value takes the checkerboard branch. A
            // zero-alpha colour with nonzero RGB still goes through the flat fill.
            if (color != Color.TRANSPARENT) {
                paint.color = color
                paint.style = Paint.Style.FILL
                canvas.drawCircle(cx, cy, radius - paddingSize, paint)
            } else {
                paint.style = Paint.Style.FILL
                transColorBitmap?.let {
                    paint.shader = BitmapShader(it, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                }
                canvas.drawCircle(cx, cy, radius - paddingSize, paint)
                // Cleared so the shader does not affect the outline strokes drawn next, or the
                // fill on the next frame.
                paint.shader = null
            }
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = borderWidth
            paint.color = borderColor
            canvas.drawCircle(cx, cy, radius - paddingSize, paint)
            // Reuses the outline's stroke settings for the outer ring.
            if (isSelected) {
                canvas.drawCircle(cx, cy, radius, paint)
            }
        }
    }
}
