/*
 * Shows one image as a rotatable view that implements CompItem. Position maps to the view's x and
 * y, size to its layout params and angle to its rotation. A bitmap is either given directly or
 * loaded from a URL with Glide. Each setBitmap call bumps a request counter, and a Glide result is
 * applied only when no later call has happened, so the newest request wins. The bitmap and url
 * properties record what is shown and can be written only from inside this class.
 */
package com.zennolix.doy.compose.items

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zennolix.doy.R
import com.zennolix.doy.compose.items.CompItem.CompItemType
import com.zennolix.doy.compose.manager.CompMetrics
import kotlin.math.roundToInt

class CompImageItem(context: Context, cm: CompMetrics) : AppCompatImageView(context), CompItem {

    var bitmap:Bitmap? = null
        private set

    var url:String? = null
        private set

    private var marginSize = Size(0, 0)
    /**
     * Tags each bitmap request; a Glide callback compares the id it captured with this value and
     * drops stale results.
     */
    private var bitmapRequestId = 0

    companion object {
        const val TAG = "CompImageItem"
    }

    init {
        // CENTER_CROP fills the view and crops any overflow when a resize changes the aspect
        // ratio; clipToOutline keeps drawing inside the view outline.
        scaleType = ImageView.ScaleType.CENTER_CROP
        clipToOutline = true
    }

    private val gripSize: SizeF = cm.gripSize

    override fun getGripSize(): SizeF {
        return gripSize
    }

    override fun getPosX(): Float {
        return x
    }

    override fun setPosX(value: Float) {
        x = value
    }

    override fun getPosY(): Float {
        return y
    }

    override fun setPosY(value: Float) {
        y = value
    }

    /**
     * Reads the laid-out width, which reflects a new layout param only after the next layout pass,
     * so a value just set may not show here yet.
     */
    override fun getItemWidth(): Float {
        return width.toFloat()
    }

    override fun setItemWidth(value: Float) {
        // Expects layoutParams to be set already, as CompFactory does; the value is rounded to
        // whole pixels and applied on the next layout.
        layoutParams.width = value.roundToInt()
        requestLayout()
    }

    override fun getItemHeight(): Float {
        return height.toFloat()
    }

    override fun setItemHeight(value: Float) {
        layoutParams.height = value.roundToInt()
        requestLayout()
    }

    override fun getAngle(): Int {
        // The float rotation is truncated toward zero, so 45.7 degrees reads back as 45.
        return rotation.toInt()
    }

    override fun setAngle(value: Int) {
        rotation = value.toFloat()
    }

    override fun getType(): CompItemType {
       return CompItemType.IMAGE
    }

    override fun getCenter(): PointF {
        // Computed from the unrotated box, which matches the rotated one because the item turns
        // about its middle.
        return PointF(x + width/ 2f, y + height/ 2f)
    }

    fun setBitmap(bitmap:Bitmap, imageUrl:String?) {
        // Bumping the counter makes any Glide load still in flight stale, so a late download
        // cannot replace this bitmap.
        bitmapRequestId++
        this.bitmap = bitmap
        setImageBitmap(bitmap)
        this.url = imageUrl
    }

    fun setBitmap(imageUrl:String, isClearUrl:Boolean) {
        // The callback captures this id to tell whether a newer setBitmap call has happened since.
        val requestId = ++bitmapRequestId
        Glide.with(context)
            .asBitmap()
            .load(imageUrl)
            .placeholder(R.drawable.img_blank)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    if (requestId != bitmapRequestId) return
                    bitmap = resource
                    setImageBitmap(resource)
                    // With isClearUrl, the image is shown but url is stored as null, so no source
                    // is kept for it.
                    this@CompImageItem.url = if (isClearUrl) null else imageUrl
                    Log.d("CompPaper", "이미지가 세팅되었다. url=${imageUrl}, saved url:${this@CompImageItem.url}")
                }

                // On failure, bitmap and url keep their previous values and only a log line is
                // added.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    Log.d("CompPaper", "이미지 로딩이 실패하였다!!! 왜???")
                }

                // Clearing leaves bitmap and the shown image as they are.
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

}
