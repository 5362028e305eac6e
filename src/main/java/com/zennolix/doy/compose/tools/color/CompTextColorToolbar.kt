/*
 * A text-color toolbar with two swatch lists in one slot: text colors and background colors. Three
 * mode buttons act as a radio group that decides which list is shown. A background tap sends a
 * `BGStyle2` that is worked out from whichever background button is selected at that moment.
 * `selectTextColor` and `selectBgColor` reflect current values back into the lists. The toolbar
 * starts in text mode.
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
import com.zennolix.doy.model2.BGStyle2
import kotlinx.android.synthetic.main.comp_tool_text_color.view.*

class CompTextColorToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CompToolbar {

    companion object {
        const val TAG = "CompTextColorToolbar"
    }

    var listener: CompTextColorToolbarListener? = null

    private val textAdapter: CompColorAdapter by lazy {
        CompColorAdapter(context, isBackground = false) {
            listener?.onColor(it)
        }
    }

    // In text mode the background list is invisible, so taps here come only from one of the two
    // background modes.
    private val bgAdapter: CompColorAdapter by lazy {
        CompColorAdapter(context, isBackground = true) {
            // For example, with the full-width button selected, a tap sends `FULLWIDTH`; with
            // `btn_text_bg_color` selected it sends `FIT`.
            val bgStyle = if (btn_text_bg_color.isSelected) BGStyle2.FIT else BGStyle2.FULLWIDTH
            listener?.onBgColor(bgStyle, it)
        }
    }

    override val type: CompToolbar.CompToolbarType
        get() = CompToolbar.CompToolbarType.TEXT_COLOR

    init {
        LayoutInflater.from(context).inflate(R.layout.comp_tool_text_color, this, true)

        findViewById<AppCompatImageButton>(R.id.btn_close).setOnClickListener {
            listener?.onClose()
        }

        // Consuming clicks keeps taps on empty toolbar areas from reaching views underneath.
        setOnClickListener { /* Preventing click-through. */ }

        // Each mode button clears the other two, so exactly one stays selected. INVISIBLE, not
        // GONE, keeps the hidden list's space in the layout.
        btn_text_color.setOnClickListener {
            btn_text_color.isSelected = true
            btn_text_bg_color.isSelected = false
            btn_text_bgfull_color.isSelected = false
            rv_text_color.visibility = VISIBLE
            rv_bg_color.visibility = INVISIBLE
        }
        btn_text_bg_color.setOnClickListener {
            btn_text_color.isSelected = false
            btn_text_bg_color.isSelected = true
            btn_text_bgfull_color.isSelected = false
            rv_text_color.visibility = INVISIBLE
            rv_bg_color.visibility = VISIBLE
        }
        // Shows the same background list as `btn_text_bg_color`; the two modes differ only in
        // selection state, which the `bgAdapter` callback reads.
        btn_text_bgfull_color.setOnClickListener {
            btn_text_color.isSelected = false
            btn_text_bg_color.isSelected = false
            btn_text_bgfull_color.isSelected = true
            rv_text_color.visibility = INVISIBLE
            rv_bg_color.visibility = VISIBLE
        }
        // Sets only the selected flag and does not run the click listener, so list visibility is
        // left as inflated.
        findViewById<AppCompatImageButton>(R.id.btn_text_color).isSelected = true

        rv_text_color.adapter = textAdapter
        rv_text_color.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // This first access creates `bgAdapter`.
        rv_bg_color.adapter = bgAdapter
        rv_bg_color.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun hide() {
        visibility = GONE
    }

    fun selectTextColor(color: Int) {
        textAdapter.selectedColor = color
        textAdapter.getPositionOfColor(color).let { index ->
            if (index > -1) {
                rv_text_color.layoutManager?.scrollToPosition(index)
            }
        }
    }

    // Does not switch mode buttons, so the style sent on the next background tap is unchanged.
    fun selectBgColor(color: Int) {
        bgAdapter.selectedColor = color
        bgAdapter.getPositionOfColor(color).let { index ->
            if (index > -1) {
                rv_bg_color.layoutManager?.scrollToPosition(index)
            }
        }
    }
}
