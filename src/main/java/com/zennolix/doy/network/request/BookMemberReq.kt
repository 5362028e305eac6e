/*
 * Request body naming a book member, with optional name and role.
 */
package com.zennolix.doy.network.request

import com.zennolix.doy.model2.BookRoleType2

data class BookMemberReq(
        val userId: Long,
        val name: String?,
        val roleType: BookRoleType2?
) {}
