/*
 * Five-star rating control. Tapping a star sets rating, and the setter repaints every star as
 * filled or empty.
 */
package com.zennolix.doy.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zennolix.doy.R
import com.zennolix.doy.databinding.WidgetRatingBinding

class RatingView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs){
    private val binding = WidgetRatingBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The initial 0 does not run the setter, so the stars start as the layout draws them. For
     * rating 3, indexes 0 to 2 get the first glyph in star_yellow and indexes 3 to 4 get the
     * second in main_text. Values above 5 fill all stars, and 0 or less fill none.
     */
    var rating: Int = 0
        set(value) {
            field = value
            stars.forEachIndexed { index, textView ->
                textView.text = if(value > index) "\u2605" else "\u2606"
                textView.setTextColor(ContextCompat.getColor(context, if(value > index) R.color.star_yellow else R.color.main_text))
            }
        }

    /**
     * Must stay above the init block, because init runs setupViews, which iterates stars.
     */
    private val stars: Array<AppCompatTextView> = arrayOf(binding.star1, binding.star2, binding.star3, binding.star4, binding.star5)

    init {
        setupViews()
    }

    //region setup views
    private fun setupViews() {
        stars.forEachIndexed { index, textView ->
            textView.setOnClickListener {
                // Tapping the fourth star (index 3) sets rating to 4.
                rating = index + 1
            }
        }
    }
}
