package com.zennolix.doy.compose.tools.font

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennolix.doy.compose.tools.CompToolbar

/**
 * The font toolbar of the compose screen. Fonts are chosen in the font dialog (CategoryDialog), so
 * this toolbar only holds its place on the screen and stays hidden.
 */
class CompFontToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CompToolbar {

    override val type: CompToolbar.CompToolbarType get() = CompToolbar.CompToolbarType.FONT

    /**
     * GONE rather than INVISIBLE, so the hidden toolbar takes no space. Nothing in this class
     * shows it again.
     */
    override fun hide() {
        this.visibility = View.GONE
    }
}
