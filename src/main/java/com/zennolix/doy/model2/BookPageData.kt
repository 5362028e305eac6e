/*
 * Holds one book page's number, kind and optional post; deprecated.
 */
package com.zennolix.doy.model2

import com.zennolix.page.PostListItem

@Deprecated("deprecated")
data class BookPageData(
    val pageNo: Int,
    val type: BookPageType,
    val post: PostListItem?
)
