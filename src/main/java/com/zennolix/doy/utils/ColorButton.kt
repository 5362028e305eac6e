package com.zennolix.doy.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import com.zennolix.doy.utils2.DeviceUtils

/**
 * Round colour buttons of the old editor and the cover menus. Each button's tag is its colour as a
 * String ("#RRGGBB", or "#00000000" for transparent) that the click listener reads back with
 * Color.parseColor. The palette is the new editor's (CompColorAdapter).
 */
object ColorButton {

    /**
     * The order here is the order of the buttons in the container.
     */
    private val COLORS = arrayOf(
        "#FFFFFF", "#000000", "#852B2B", "#C0511D",
        "#ED4C4C", "#F6834C", "#F1A400", "#FFCD39",
        "#FAE7AF", "#6BBE77", "#64B3A2", "#2C7B6B",
        "#93DDF8", "#5AC8F2", "#4AA6C9", "#0E4B7F",
        "#BD6F9C", "#EB98C1", "#B99B87", "#E9E9E9",
        "#A1A1AD", "#666676", "#494954", "#313139"
    )
    /**
     * Eight hex digits read as #AARRGGBB, and alpha 00 makes the button fully transparent.
     */
    private const val TRANSPARENT = "#00000000"

    @JvmStatic
    fun buildCircleColorButton(context: Context, container: LinearLayout, listener: View.OnClickListener?) {
        // This form adds no transparent button.
        buildCircleColorButton(context, container, false, listener)
    }

    /**
     * Adds one button per palette colour to container; with hasTransparent a transparent one
     * comes first.
     */
    @JvmStatic
    fun buildCircleColorButton(
        context: Context,
        container: LinearLayout,
        hasTransparent: Boolean,
        listener: View.OnClickListener?
    ) {
        // With hasTransparent there are 25 buttons, otherwise 24.
        val colors = if (hasTransparent) arrayOf(TRANSPARENT, *COLORS) else COLORS
        // Each button takes 40 dp of the row: 32 dp wide plus 4 dp margin on each side. At density
        // 3 that is 96 px plus 12 px per side.
        val size = DeviceUtils.dpToPx(context, 32)
        val margin = DeviceUtils.dpToPx(context, 4)

        for (color in colors) {
            val button = View(context)
            button.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.parseColor(color))
                // The outline keeps white and transparent visible.
                setStroke(DeviceUtils.dpToPx(context, 1), Color.parseColor("#BDBDBD"))
            }
            // The listener reads the colour back from this String tag, not from the drawable.
            button.tag = color
            button.setOnClickListener(listener)
            container.addView(button, LinearLayout.LayoutParams(size, size).apply {
                setMargins(margin, margin, margin, margin)
            })
        }
    }
}
