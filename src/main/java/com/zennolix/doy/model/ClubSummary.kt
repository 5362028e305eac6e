package com.zennolix.doy.model

/**
 * A club as the club list shows it: its name and picture. Ids grow with each new club.
 */
class ClubSummary(
    val id: Long = 0,
    val name: String? = null,
    val avatarUrl: String? = null
)
