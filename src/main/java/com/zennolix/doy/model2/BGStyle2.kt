/*
 * Enumerates three background style options: NONE, FIT and FULLWIDTH.
 */
package com.zennolix.doy.model2

enum class BGStyle2 {
    NONE,
    FIT,
    FULLWIDTH
}
