/*
 * One display row: a header or a post, with its year-month.
 */
package com.zennolix.doy.model

import com.zennolix.page.PostListItem

data class PostDisplayItem(val type: PostDisplayType, val postListItem: PostListItem?, val yearMonth: Long)
