/*
 * Compound view that inflates the book cover layout into itself and lets callers show or hide the
 * owner mark.
 */
package com.zennolix.doy.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennolix.doy.R

class BookCoverView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
): ConstraintLayout(context, attrs, defStyle) {
    /**
     * Setting false hides the mark but keeps its space, because it uses INVISIBLE rather than
     * GONE. The default value does not run the setter, so the mark's first visibility comes from
     * the layout.
     */
    var isShowOwner: Boolean = true
        set(value) {
            field = value
            findViewById<AppCompatImageView>(R.id.iv_owner_mark).visibility = if(value) View.VISIBLE else View.INVISIBLE
        }

    init{
        LayoutInflater.from(context).inflate(R.layout.widget_book_cover, this, true)
    }
}
