/*
 * Declares five cover type constants, with no fields or methods.
 */
package com.zennolix.doy.model2

enum class CoverType2 {
    TITLEIMAGE,
    TITLEBGIMAGE,
    BGIMAGEONLY,
    TITLEONLY,
    MYPOST;
}
