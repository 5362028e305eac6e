/*
 * Horizontal text alignment choices: left, center, right or justified.
 */
package com.zennolix.doy.common

enum class TextHorizontalAlignment {
    LEFT,
    CENTER,
    RIGHT,
    JUSTIFIED
}
