/*
 * Paper view holding composition items as children, plus an optional background bitmap drawn at
 * backgroundImageAlpha. backColor is painted on the separate paperBack view beneath it. Images
 * arrive either from a URL through Glide or directly as a bitmap. A request counter lets only the
 * latest call take effect, so a slow load cannot overwrite a newer image. Clipping is off, so
 * children may draw past the paper bounds.
 */
package com.zennolix.doy.compose.paper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.get
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zennolix.doy.R
import com.zennolix.doy.compose.items.CompItem

class CompPaper(context: Context): RelativeLayout(context) {
    companion object {
        const val TAG = "CompPaper"
    }

    var bitmap: Bitmap? = null
        /**
         * Setting a bitmap replaces the background and reapplies the alpha, clamped to 0..255, so
         * 0.5 gives 127. Clearing it removes the background and resets the alpha to 1.
         */
        private set(value) {
            field = value
            value?.run {
                background = BitmapDrawable(resources, this)
                background.alpha = (backgroundImageAlpha * 255).toInt().coerceAtLeast(0).coerceAtMost(255)
            } ?: run {
                setBackgroundResource(0)
                backgroundImageAlpha = 1.0f
            }
        }
    var paperBack: CompPaperBack? = null
    var url: String? = null
        private set
    private var backgroundRequestId = 0

    var backColor: Int = Color.WHITE
        set(value) {
            field = value
            paperBack?.setBackgroundColor(value)
        }
    var backgroundImageAlpha: Float = 1.0f
        set(value) {
            field = value
            // The value is applied to the current background, if any, and is also kept for the
            // next bitmap.
            background?.alpha = (value * 255).toInt().coerceAtLeast(0).coerceAtMost(255)
        }

    init {
        clipChildren = false
    }

    fun getHasImage(): Boolean {
        return bitmap != null
    }

    /**
     * Returns the index of the last IMAGE item in child order, which is the topmost image, or -1
     * when there is none.
     */
    fun getTopImagePosition(): Int {
        var position = -1
        for(i in 0..<childCount) {
            val item = this[i] as? CompItem
            item?.let {
                if (it.getType() == CompItem.CompItemType.IMAGE) {
                    position = i
                }
            }
        }
        return position
    }

    fun setBackgroundImage(url: String?, isClearUrl: Boolean) {
        // The callback compares this captured id with the counter, so results of superseded
        // requests are dropped, including requests overtaken by a direct bitmap set.
        val requestId = ++backgroundRequestId
        url?.let { url ->
            Glide.with(context)
                .asBitmap()
                .load(url)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(R.drawable.img_blank)
                .into(object: CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (requestId != backgroundRequestId) return
                        bitmap = resource
                        // With isClearUrl the bitmap is shown but no url is recorded.
                        this@CompPaper.url = if (isClearUrl) null else url
                        Log.d(TAG, "배경 이미지가 세팅되었다. url=$url, saved url:${this@CompPaper.url}")
                    }
                    override fun onLoadCleared(placeholder: Drawable?) {}

                    // On failure the previous bitmap and url stay in place.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        Log.d(TAG, "배경 이미지 로딩이 실패하였다!!! 왜???")
                    }
                })
        } ?: run {
            // A null url clears the background immediately, and the bumped counter discards any
            // load still pending.
            bitmap = null
            this.url = null
            Log.d(TAG, "배경 이미지 url이 없다????")
        }
    }

    fun setBackgroundImage(bitmap: Bitmap?, url: String?) {
        // Bumping the counter stops an in-flight Glide load from replacing this bitmap.
        backgroundRequestId++
        this.bitmap = bitmap
        // A url is recorded only together with a bitmap.
        this.url = if (bitmap == null) {
            null
        } else {
            url
        }
    }

    /**
     * An index out of range, or a child that is not a CompItem, gives null.
     */
    fun itemOfIndex(index: Int): CompItem? {
        return if (index > -1 && index < childCount) {
            getChildAt(index) as? CompItem
        } else {
            null
        }
    }

    /**
     * indexOfChild gives -1 for null or for a view that is not a child.
     */
    fun indexOfItem(item: CompItem?): Int {
        return indexOfChild(item as? View)
    }
}
