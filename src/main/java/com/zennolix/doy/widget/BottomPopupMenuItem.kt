/*
 * A row view for a bottom popup menu that inflates its own layout into itself and lets callers set
 * the title's text and color; each setter looks up tv_title by id on every call.
 */
package com.zennolix.doy.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennolix.doy.R

class BottomPopupMenuItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Passing this with attachToRoot true makes the layout's views children of this item,
        // which is why the setters can find tv_title on the item itself.
        LayoutInflater.from(context).inflate(R.layout.item_bottom_popup_menu, this, true)
    }

    fun setTitle(title: String) {
        findViewById<AppCompatTextView>(R.id.tv_title).text = title
    }

    fun setTitleColor(color: Int) {
        findViewById<AppCompatTextView>(R.id.tv_title).setTextColor(color)
    }
}
