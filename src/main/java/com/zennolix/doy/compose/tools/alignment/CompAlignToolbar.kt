/*
 * Shows a panel of text alignment buttons and reports each tap to a CompAlignToolbarListener. It
 * inflates its own layout into itself. A tap only calls the listener. The highlighted button
 * changes only when the owner writes horzAlignment or vertAlignment, so the owner is expected to
 * push the chosen value back. The close button likewise only reports onClose, and hide() is what
 * actually removes the view from sight.
 */
package com.zennolix.doy.compose.tools.alignment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennolix.doy.R
import com.zennolix.doy.common.TextHorizontalAlignment
import com.zennolix.doy.common.TextVerticalAlignment
import com.zennolix.doy.compose.tools.CompToolbar

class CompAlignToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), CompToolbar {

    /**
     * Marks this toolbar as the ALIGN kind for code that handles toolbars through the CompToolbar
     * interface.
     */
    override val type: CompToolbar.CompToolbarType
        get() = CompToolbar.CompToolbarType.ALIGN

    /**
     * Nullable, so taps made before a listener is attached are dropped.
     */
    var listener: CompAlignToolbarListener? = null

    /**
     * The LEFT default is assigned without running the setter, so no horizontal button is
     * highlighted until this property is written once.
     */
    var horzAlignment: TextHorizontalAlignment = TextHorizontalAlignment.LEFT
        set(value) {
            field = value
            // Each button is selected only when its own value matches, so writing CENTER selects
            // btn_center and clears left, right and justify.
            findViewById<AppCompatImageButton>(R.id.btn_left).isSelected =
                horzAlignment == TextHorizontalAlignment.LEFT
            findViewById<AppCompatImageButton>(R.id.btn_center).isSelected =
                horzAlignment == TextHorizontalAlignment.CENTER
            findViewById<AppCompatImageButton>(R.id.btn_right).isSelected =
                horzAlignment == TextHorizontalAlignment.RIGHT
            findViewById<AppCompatImageButton>(R.id.btn_justify).isSelected =
                horzAlignment == TextHorizontalAlignment.JUSTIFIED
        }

    /**
     * Works like horzAlignment for the three vertical buttons, and its TOP default likewise
     * highlights nothing until it is first set.
     */
    var vertAlignment: TextVerticalAlignment = TextVerticalAlignment.TOP
        set(value) {
            field = value

            findViewById<AppCompatImageButton>(R.id.btn_top).isSelected =
                vertAlignment == TextVerticalAlignment.TOP
            findViewById<AppCompatImageButton>(R.id.btn_middle).isSelected =
                vertAlignment == TextVerticalAlignment.MIDDLE
            findViewById<AppCompatImageButton>(R.id.btn_bottom).isSelected =
                vertAlignment == TextVerticalAlignment.BOTTOM
        }

    override fun hide() {
        // GONE rather than INVISIBLE, so the toolbar also gives up its layout space.
        this.visibility = GONE
    }

    init {
        // The layout must be attached before the findViewById calls below and before either
        // alignment setter runs, since they all look up buttons inside it.
        LayoutInflater.from(context).inflate(R.layout.comp_tool_alignment, this, true)

        findViewById<AppCompatImageButton>(R.id.btn_close).setOnClickListener {
            listener?.onClose()
        }

        // An empty click handler makes the toolbar clickable, so taps on its background are
        // consumed here instead of reaching views behind it.
        this.setOnClickListener { }

        // These handlers report the requested value but do not set horzAlignment or vertAlignment
        // themselves.
        findViewById<AppCompatImageButton>(R.id.btn_left).setOnClickListener {
            listener?.onHorizontalAlignment(TextHorizontalAlignment.LEFT)
        }
        findViewById<AppCompatImageButton>(R.id.btn_center).setOnClickListener {
            listener?.onHorizontalAlignment(TextHorizontalAlignment.CENTER)
        }
        findViewById<AppCompatImageButton>(R.id.btn_right).setOnClickListener {
            listener?.onHorizontalAlignment(TextHorizontalAlignment.RIGHT)
        }
        findViewById<AppCompatImageButton>(R.id.btn_justify).setOnClickListener {
            listener?.onHorizontalAlignment(TextHorizontalAlignment.JUSTIFIED)
        }


        findViewById<AppCompatImageButton>(R.id.btn_top).setOnClickListener {
            listener?.onVerticalAlignment(TextVerticalAlignment.TOP)
        }
        findViewById<AppCompatImageButton>(R.id.btn_middle).setOnClickListener {
            listener?.onVerticalAlignment(TextVerticalAlignment.MIDDLE)
        }
        findViewById<AppCompatImageButton>(R.id.btn_bottom).setOnClickListener {
            listener?.onVerticalAlignment(TextVerticalAlignment.BOTTOM)
        }
    }

    companion object {
        const val TAG = "CompAlignToolbar"
    }
}
