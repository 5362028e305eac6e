/*
 * Builds a compound review card by inflating its layout into this ConstraintLayout. Setting review
 * either fills the cover, content, nickname and date from it, or clears them and hides the cover
 * when it is null. This lets the pager show a partly filled page without leftover data.
 */
package com.zennolix.doy.home.review

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.zennolix.doy.R
import com.zennolix.doy.home.view.BookCoverView
import com.zennolix.doy.model2.UserReview
import com.zennolix.doy.utils.coverImage
import com.zennolix.doy.utils.FontUtils

class ReviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // attachToRoot is true, so the layout's children become children of this view and
        // findViewById works on it directly.
        LayoutInflater.from(context).inflate(R.layout.widget_review, this, true)
        findViewById<AppCompatTextView>(R.id.tv_content).typeface = FontUtils.getSerifTypeface(context)
    }

    var review: UserReview? = null
        set(value) {
            field = value

            // The run block returns Unit, never null, so the elvis branch runs only when value
            // itself is null.
            value?.run {
                findViewById<BookCoverView>(R.id.iv_book_cover).findViewById<AppCompatImageView>(R.id.iv_book).coverImage(context, frontCoverThumbnailUrl)
                findViewById<BookCoverView>(R.id.iv_book_cover).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tv_content).text = contentText.trim()
                findViewById<AppCompatTextView>(R.id.tv_nickname).text = name
                findViewById<AppCompatTextView>(R.id.tv_date).text = createDate
            } ?: run {
                // Resource 0 clears the drawable so no old cover stays in the slot.
                findViewById<BookCoverView>(R.id.iv_book_cover).findViewById<AppCompatImageView>(R.id.iv_book).setImageResource(0)
                // INVISIBLE rather than GONE keeps the cover's space, so an empty slot takes the
                // same room as a filled one.
                findViewById<BookCoverView>(R.id.iv_book_cover).visibility = View.INVISIBLE
                findViewById<AppCompatTextView>(R.id.tv_content).text = ""
                findViewById<AppCompatTextView>(R.id.tv_nickname).text = ""
                findViewById<AppCompatTextView>(R.id.tv_date).text = ""
            }
        }
}
