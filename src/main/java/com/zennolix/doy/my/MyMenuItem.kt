/*
 * A ConstraintLayout that inflates a menu row and pushes each property assignment straight into
 * its child views. The arrow icon and the summary text compete for one slot. Setting isShowArrow
 * to true hides the summary, and a non-empty summary shows itself and hides the arrow, so the
 * later assignment decides which one is visible.
 */
package com.zennolix.doy.my

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zennolix.doy.R

class MyMenuItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Must run before any setter, because every setter looks up its child view by id inside
        // the inflated row.
        LayoutInflater.from(context).inflate(R.layout.item_my_menu, this, true)
    }

    var title: String = ""
        set(value) {
            field = value
            findViewById<AppCompatTextView>(R.id.tv_menu_title).text = value
        }

    var isDanger = false
        set(value) {
            field = value
            findViewById<AppCompatTextView>(R.id.tv_menu_title)
                .setTextColor(ContextCompat.getColor(context, if (value) R.color.main_red else R.color.dark_text))
        }
    var isShowArrow = false
        set(value) {
            field = value
            // INVISIBLE rather than GONE keeps the arrow's layout space reserved when it is
            // hidden.
            findViewById<AppCompatImageView>(R.id.iv_arrow).visibility = if (value) VISIBLE else INVISIBLE
            if (value)
                findViewById<AppCompatTextView>(R.id.tv_menu_summary).visibility = INVISIBLE
        }
    var summary: String = ""
        set(value) {
            field = value
            // An empty summary leaves the previous text, visibility and arrow state untouched.
            if(value.isNotEmpty()) {
                findViewById<AppCompatTextView>(R.id.tv_menu_summary).text = value
                findViewById<AppCompatTextView>(R.id.tv_menu_summary).visibility = VISIBLE
                findViewById<AppCompatImageView>(R.id.iv_arrow).visibility = INVISIBLE
            }

        }
}
