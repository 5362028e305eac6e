/*
 * Shows a horizontal row of color swatches as one of the compose toolbars, and passes swatch taps
 * and the close button to `listener`. The layout is inflated in `init`, which also creates the
 * lazy adapter by attaching it to `rv_color`. `selectColor` works the other way: it marks a color
 * chosen elsewhere and scrolls to it. While `listener` is null, taps are dropped.
 */
package com.zennolix.doy.compose.tools.color

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennolix.doy.R
import com.zennolix.doy.compose.tools.CompToolbar
import kotlinx.android.synthetic.main.comp_tool_color.view.*

class CompColorToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CompToolbar {

    companion object {
        const val TAG = "CompColorToolbar"
    }

    var listener: CompColorToolbarListener? = null

    // The tap callback reads `listener` when the tap happens, so the listener can be set after
    // construction.
    private val adapter: CompColorAdapter by lazy {
        val adapter = CompColorAdapter(context, isBackground = false) {
            listener?.onSelectColor(it)
        }
        // RecyclerView only accepts a stable-ids change before the adapter is attached, so this
        // must run before the `rv_color.adapter` assignment in `init`.
        adapter.setHasStableIds(true)
        adapter
    }

    override val type: CompToolbar.CompToolbarType
        get() = CompToolbar.CompToolbarType.COLOR

    init {
        LayoutInflater.from(context).inflate(R.layout.comp_tool_color, this, true)

        findViewById<AppCompatImageButton>(R.id.btn_close).setOnClickListener {
            listener?.onClose()
        }

        rv_color.adapter = adapter
        rv_color.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    // Only hides the toolbar; nothing here makes it visible again.
    override fun hide() {
        visibility = GONE
    }

    // The selection is stored even when the color is not in the list; a negative index just skips
    // the scroll.
    fun selectColor(color: Int) {
        adapter.selectedColor = color
        adapter.getPositionOfColor(color).let { index ->
            if (index > -1) {
                rv_color.layoutManager?.scrollToPosition(index)
            }
        }
    }
}
