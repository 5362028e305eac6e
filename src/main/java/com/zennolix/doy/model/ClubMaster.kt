package com.zennolix.doy.model

/**
 * The member who runs a club: its account id and its nickname in the club.
 */
class ClubMaster(
    val userId: Long = 0,
    val nickname: String? = null
)
