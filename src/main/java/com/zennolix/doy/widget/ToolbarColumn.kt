/*
 * A toolbar of three buttons for picking 2, 3 or 4 columns. Each button writes columnNumber, whose
 * setter notifies the listener and then marks only the matching button as selected.
 */
package com.zennolix.doy.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennolix.doy.R

class ToolbarColumn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The initial 3 is stored without running the setter, so no button is selected and no callback
     * fires until the first assignment. Every assignment notifies the listener, even when the
     * value is unchanged.
     */
    var columnNumber: Int = 3
        set(value) {
            field = value
            listener?.columnChanged(value)

            updateButtons(value)
        }

    var listener: ToolbarColumnListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_toolbar_column, this, true)

        findViewById<AppCompatImageButton>(R.id.btn_column2).setOnClickListener {
            columnNumber = 2
        }

        findViewById<AppCompatImageButton>(R.id.btn_column3).setOnClickListener {
            columnNumber = 3
        }

        findViewById<AppCompatImageButton>(R.id.btn_column4).setOnClickListener {
            columnNumber = 4
        }
    }

    /**
     * All three are cleared before one is set, so a value outside 2 to 4 leaves no button
     * selected.
     */
    private fun updateButtons(columnCount: Int) {
        findViewById<AppCompatImageButton>(R.id.btn_column2).isSelected = false
        findViewById<AppCompatImageButton>(R.id.btn_column3).isSelected = false
        findViewById<AppCompatImageButton>(R.id.btn_column4).isSelected = false

        when(columnCount) {
            2 -> {
                findViewById<AppCompatImageButton>(R.id.btn_column2).isSelected = true
            }
            3 -> {
                findViewById<AppCompatImageButton>(R.id.btn_column3).isSelected = true
            }
            4 -> {
                findViewById<AppCompatImageButton>(R.id.btn_column4).isSelected = true
            }
        }
    }
}
