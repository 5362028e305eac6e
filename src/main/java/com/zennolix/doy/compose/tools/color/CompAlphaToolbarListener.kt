/*
 * Callbacks for closing the opacity toolbar and picking an opacity.
 */
package com.zennolix.doy.compose.tools.color

interface CompAlphaToolbarListener {
    fun onClose()
    fun onAlpha(alpha: Float)
}
