/*
 * Lists the coating options a print can take: none, matte or gloss.
 */
package com.zennolix.doy.model2

enum class CoatingType {
    NONE,
    MATTE,
    GLOSS
}
