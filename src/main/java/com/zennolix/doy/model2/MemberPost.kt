/*
 * Holds a member's identity and role; posts stay null until assigned later.
 */
package com.zennolix.doy.model2

import com.zennolix.page.PostListItem

data class MemberPost
(
    val uid: String,
    val name: String,
    val avatar: String?,
    val roleType: BookRoleType2?,

    var posts: List<PostListItem>? = null
)
