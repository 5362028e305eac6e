package com.zennolix.doy.model

/**
 * A club's details as its screen shows them, and as a new club or a club's settings are sent.
 * inform is the notice shown above the club; createDate is a yyyy-MM-dd text.
 */
class ClubInfo(
    val id: Long = 0,
    val name: String? = null,
    val introText: String? = null,
    val inform: String? = null,
    val avatarUrl: String? = null,
    val clubStatus: ClubStatus? = null,
    val createDate: String? = null,
    val master: ClubMaster? = null
)
