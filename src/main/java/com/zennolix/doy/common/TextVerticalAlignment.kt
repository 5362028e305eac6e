/*
 * Vertical text alignment choices: top, middle or bottom.
 */
package com.zennolix.doy.common

enum class TextVerticalAlignment {
    TOP,
    MIDDLE,
    BOTTOM
}
