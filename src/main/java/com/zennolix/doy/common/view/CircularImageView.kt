/*
 * Draws the image as a filled circle centered in the view, with a diameter equal to the smaller
 * measured side. A dirty flag is set on a size or drawable change, and the next onDraw uses it to
 * rebuild the paint's bitmap shader once. Only a BitmapDrawable gets a shader; otherwise the
 * circle uses the paint's plain color.
 */
package com.zennolix.doy.common.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class CircularImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private var paint = Paint()
    private var imageSize: Int = 0
    private var isImageChanged = true

    override fun onDraw(canvas: Canvas?) {
        if (isImageChanged) {
            setup(width, height)
        }
        canvas?.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), (imageSize / 2).toFloat(), paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A 200x120 view gives a diameter of 120, so the radius is 60.
        imageSize = measuredWidth.coerceAtMost(measuredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        isImageChanged = true
    }

    // Center-crops the bitmap to the view size and uses it as the paint's shader;
    // clears the shader when there is no bitmap.
    private fun setup(width: Int, height: Int) {
        paint.shader = (drawable as? BitmapDrawable)?.bitmap?.let {
            val bmpRatio = it.width.toFloat() / it.height
            val viewRatio = width.toFloat() / height
            // For a 100x50 bitmap (ratio 2) in a 100x100 view (ratio 1), the else branch scales to
            // 200x100 and crops from x=50.
            val bmp = if (bmpRatio < viewRatio) {
                val h = (width / bmpRatio).toInt()
                Bitmap.createScaledBitmap(it, width, h, false)
                    .let { scaledBmp ->
                        Bitmap.createBitmap(scaledBmp, 0, (h - height) / 2, width, height)
                    }
            } else {
                // Truncation could make w one pixel short of width; the floor keeps the crop
                // inside the scaled bitmap.
                val w = (height * bmpRatio).toInt().coerceAtLeast(width)
                Bitmap.createScaledBitmap(it, w, height, false)
                    .let { scaledBmp ->
                        Bitmap.createBitmap(scaledBmp, (w - width) / 2, 0, width, height)
                    }
            }
            BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }

        // The flag clears even without a bitmap, so no rebuild happens until the next change.
        isImageChanged = false
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        isImageChanged = true
    }
}
