/*
 * Top editing panel that inflates its layout, forwards button taps to a listener and shows save,
 * lock and grid state on its buttons. While a toolbar is open, currentToolbar shows a veil over
 * the controls, and the veil takes their clicks.
 */
package com.zennolix.doy.compose.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennolix.doy.R
import com.zennolix.doy.common.GridMode
import com.zennolix.doy.compose.items.CompItem.CompItemType
import com.zennolix.doy.compose.tools.CompToolbar.CompToolbarType
import kotlinx.android.synthetic.main.comp_top_panel.view.*

class CompTopPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Receives the button taps; with no listener set, taps are ignored.
    var listener: CompTopPanelListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.comp_top_panel, this, true)

        btn_save.setOnClickListener {
            listener?.onSave()
        }
        btn_cancel.setOnClickListener {
            listener?.onCancel()
        }
        btn_help.setOnClickListener {
            listener?.onHelp()
        }

        btn_up.setOnClickListener {
            listener?.onGoUp()
        }
        btn_down.setOnClickListener {
            listener?.onGoDown()
        }

        btn_grid.setOnClickListener {
            listener?.onGrid()
        }

        btn_lock.setOnClickListener {
            listener?.onLock()
        }

        top_veil.setOnClickListener {
            // swallows clicks so the controls underneath stay inactive
        }
    }

    // Enables or disables the save button. The field starts false, but btn_save keeps its layout
    // state until this is set.
    var isSaveEnable2: Boolean = false
        set(value) {
            field = value
            btn_save.isEnabled = value
        }

    // Shown through the selected state of the lock button.
    var isLocked: Boolean = false
        set(value) {
            field = value
            btn_lock.isSelected = value
        }

    var gridMode: GridMode = GridMode.NONE
        set(value) {
            field = value
            // Each mode gets its own grid button background: NONE, SHOW and MAGNET use the grid_n,
            // grid_p and grid_magnet drawables.
            when (value) {
                GridMode.NONE -> {
                    btn_grid.setBackgroundResource(R.drawable.btn_editor_grid_n)
                }
                GridMode.SHOW -> {
                    btn_grid.setBackgroundResource(R.drawable.btn_editor_grid_p)
                }
                GridMode.MAGNET -> {
                    btn_grid.setBackgroundResource(R.drawable.btn_editor_grid_magnet)
                }
            }
        }

    // The initializer above writes the field without running the setter, so this line is what
    // applies the NONE drawable at construction. It must follow the inflation.
    init {
        gridMode = GridMode.NONE
    }

    var currentToolbar: CompToolbarType? = null
        set(value) {
            field = value
            // Any open toolbar shows the veil; null hides it with GONE, so it no longer takes
            // space or clicks.
            top_veil.visibility = if (value == null) View.GONE else View.VISIBLE
        }

    fun selectionChanged(type: CompItemType) {
    }
}
