/*
 * A compound toolbar for the reading screen that inflates its own layout into itself and passes
 * back and edit button taps to an optional listener.
 */
package com.zennolix.doy.read

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton

import androidx.constraintlayout.widget.ConstraintLayout

import com.zennolix.doy.R

class ToolbarRead @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // attachToRoot set to true makes the layout's views children of this ConstraintLayout, so
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.toolbar_read, this, true)

        // Back
        findViewById<ImageButton>(R.id.btn_back).setOnClickListener {
            // Taps are dropped while listener is null. listener is read at click time, so it can
            // be set after construction.
            listener?.onBack()
        }

        // Edit
        findViewById<ImageButton>(R.id.btn_edit).setOnClickListener {
            listener?.onEdit()
        }
    }

    var listener: ToolbarReadListener? = null

    /**
     * Only the setter changes visibility. The initial true leaves the edit button as the layout
     * defines it, and false uses GONE, which takes the button out of the layout.
     */
    var isShowEdit: Boolean = true
        set(value) {
            field = value
            findViewById<ImageButton>(R.id.btn_edit).visibility = if (value) View.VISIBLE else View.GONE
        }
}
