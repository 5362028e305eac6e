/*
 * Shared contract for editor tool panels: each one reports its kind and can hide itself.
 */
package com.zennolix.doy.compose.tools

interface CompToolbar {

    enum class CompToolbarType {
        ALIGN,
        COLOR,
        TEXT_COLOR,
        FONT,
        ROTATE,
        SIZE,
        ALPHA,
    }

    val type: CompToolbarType

    fun hide()

}
