/*
 * Distinguishes year-month header rows from rows holding a post.
 */
package com.zennolix.doy.model

enum class PostDisplayType {
    HEADER,
    ITEM
}
