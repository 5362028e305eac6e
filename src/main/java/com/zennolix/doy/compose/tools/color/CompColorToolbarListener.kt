/*
 * Callbacks for the color toolbar's close button and swatch taps.
 */
package com.zennolix.doy.compose.tools.color

interface CompColorToolbarListener {
    fun onClose()
    fun onSelectColor(color: Int)
}
