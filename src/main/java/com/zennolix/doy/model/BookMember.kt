package com.zennolix.doy.model

/**
 * Someone who may read a book shared to a club: its account id and nickname.
 */
class BookMember(
    val userId: Long = 0,
    val nickname: String? = null
)
