/*
 * A category entry with an optional thumbnail URL and an availability flag.
 */
package com.zennolix.doy.model2

interface CategoryItem {
    val thumbnailUrl: String?
    val isAvailable: Boolean
}
