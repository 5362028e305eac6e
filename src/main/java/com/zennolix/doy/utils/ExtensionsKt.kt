/*
 * Kotlin extensions shared across screens. They keep a book page's post data in step with a
 * refreshed post, measure a view's on-screen bounds, and load avatar, post and cover images
 * through Glide with a fallback drawable. They also turn off RecyclerView change animations, give
 * throwables a non-null message, shrink bitmaps to cover a target size, and scan strings for
 * surrogate-pair characters. Each function acts only on its receiver and arguments.
 */
@file:JvmName("ExtensionsKt")

package com.zennolix.doy.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Size
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.zennolix.book.BookPage
import com.zennolix.doy.R
import com.zennolix.page.PostListItem
import com.support.nam.StringUtils
import kotlin.math.roundToInt

/**
 * Only a page whose current item has the same postId is touched, and an empty page is left as is.
 */
fun BookPage.updatePage(post: PostListItem) {
    postListItem ?: return
    if (postListItem!!.postId != post.postId) return

    postListItem!!.update(post)
}

/**
 * Copies only the thumbnail, preview and write date, and does nothing when the ids differ.
 */
fun PostListItem.update(post: PostListItem) {
    if (this.postId != post.postId) return
    this.thumbnailUrl = post.thumbnailUrl
    this.previewUrl = post.previewUrl
    this.writeDate = post.writeDate
}

/**
 * The rectangle is in absolute screen pixels, not coordinates relative to the parent.
 */
fun View.getScreenRect(): Rect {
    val location = IntArray(2)
    this.getLocationOnScreen(location)
    return Rect(
        location[0],
        location[1],
        location[0] + this.width,
        location[1] + this.height)
}

fun ImageView.avatar(context: Context, url: String?) {
    // A null or empty URL sets the default image at once without a Glide request. Otherwise the
    // same drawable serves as placeholder and error image.
    if (StringUtils.isNullOrEmpty(url)) {
        this.setImageResource(R.drawable.img_default_profile)
    } else {
        Glide.with(context)
            .load(url)
            .placeholder(R.drawable.img_default_profile)
            .error(R.drawable.img_default_profile)
            .into(this)
    }
}

/**
 * Same as the Context overload, but the load is tied to the fragment's lifecycle through
 * Glide.with(fragment).
 */
fun ImageView.avatar(fragment: Fragment, url: String?) {
    if (StringUtils.isNullOrEmpty(url)) {
        this.setImageResource(R.drawable.img_default_profile)
    } else {
        Glide.with(fragment)
            .load(url)
            .placeholder(R.drawable.img_default_profile)
            .error(R.drawable.img_default_profile)
            .into(this)
    }
}

fun ImageView.postImage(context: Context, url: String?) {
    if (StringUtils.isNullOrEmpty(url)) {
        this.setImageResource(R.drawable.img_blank)
    } else {
        Glide.with(context)
            .load(url)
            .placeholder(R.drawable.img_blank)
            .error(R.drawable.img_blank)
            .into(this)
    }
}

fun AppCompatImageView.coverImage(context: Context, url: String?) {
    if (StringUtils.isNullOrEmpty(url)) {
        this.setImageResource(R.drawable.img_blank)
    } else {
        Glide.with(context)
            .load(url)
            .placeholder(R.drawable.img_blank)
            .error(R.drawable.img_blank)
            .into(this)
    }
}

fun RecyclerView.stopChangeAnimation() {
    // Only a SimpleItemAnimator exposes this switch; other animators and a missing animator are
    // left unchanged.
    val animator = itemAnimator ?: return
    if (animator is SimpleItemAnimator) {
        animator.supportsChangeAnimations = false
    }
}

fun Throwable.getLocalizedMessage2(): String {
    return this.localizedMessage ?: "Unknown error"
}

val Throwable.localizedMessage2: String
    @JvmName("localizedMessage2") get() = getLocalizedMessage2()

fun Bitmap.shrinkingToCover(pixelSize: Size): Bitmap {
    // Example: a 4000x3000 bitmap (ratio 1.33) with a 1080x1920 target (ratio 0.5625) takes the
    // first branch. The width becomes 1920*1.33=2560, giving 2560x1920, and it shrinks because
    // 1920 < 3000. The result always covers the target; when no shrink is needed the receiver
    // itself is returned, never enlarged.
    val rateOfExistingImg: Float = width.toFloat() / height.toFloat()
    val rateOfCoverImg: Float = pixelSize.width.toFloat() / pixelSize.height.toFloat()

    val shouldShrink: Boolean
    val scaledSize: Size
    if (rateOfCoverImg < rateOfExistingImg) {
        // 화면이 세로로 긴 비율인 경우 높이에 100% 맞춰서 축소
        val scaledWidth = (pixelSize.height * rateOfExistingImg).roundToInt()
        scaledSize = Size(scaledWidth, pixelSize.height)
        shouldShrink = pixelSize.height < height
    } else {
        // 화면 가로로 긴 비율인 경우 화면 너비에 맞춰서 축소
        val scaledHeight = (pixelSize.width / rateOfExistingImg).roundToInt()
        scaledSize = Size(pixelSize.width, scaledHeight)
        shouldShrink = pixelSize.width < width
    }

    if (shouldShrink) {
        return Bitmap.createScaledBitmap(this, scaledSize.width, scaledSize.height, true)
    }
    return this
}

fun String.hasEmoji(): Boolean {
    // True for any surrogate pair, which covers every supplementary-plane character, not only
    // emoji.
    if (this.length > 1) {
        for (i in 0..this.length - 2) {
            if (Character.isSurrogatePair(this[i], this[i + 1])) {
                return true
            }
        }
    }
    return false
}

fun String.hasUnsupportedEmoji(): Boolean {
    if (this.length > 1) {
        for (i in 0..this.length - 2) {
            if (Character.isSurrogatePair(this[i], this[i + 1])) {
                // The pair's code point is checked together with the code point after it, which is
                // -1 at the end of the string.
                val codePoint: Int = this.codePointAt(i)
                val nextIndex = i + Character.charCount(codePoint)
                val nextCodePoint = if (nextIndex < this.length) this.codePointAt(nextIndex) else -1
                // zero-width joiner
                if (nextCodePoint == 0x200D) return true

                // skin tone
                if (nextCodePoint in 0x1F3FB..0x1F3FF) return true

                // code points outside the 2003 font are not supported
                if (!EmojiHelper.isInCode2003Font(codePoint)) return true
            }
            if (i == this.length - 2) break
        }
    }
    return false
}
