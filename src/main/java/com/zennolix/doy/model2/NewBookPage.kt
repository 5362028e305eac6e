/*
 * Pairs a page kind with an optional, replaceable post for that page.
 */
package com.zennolix.doy.model2

import com.zennolix.page.PostListItem

data class NewBookPage (
    val type: NewBookPageType,
    var post: PostListItem?
)
