package com.zennolix.doy.compose.tools.color

import com.zennolix.doy.model2.BGStyle2

interface CompTextColorToolbarListener {

    /**
     * Called when a color is selected in list of default colors.
     */
    fun onColor(color: Int)

    /**
     * Called when a background color is selected in list of default colors.
     */
    fun onBgColor(style: BGStyle2, color: Int)

    /**
     * Called when the close button is tapped; the toolbar does not hide itself here.
     */
    fun onClose()
}
