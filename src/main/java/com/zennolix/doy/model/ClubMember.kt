package com.zennolix.doy.model

/**
 * A club member: its account id, its nickname in the club, its picture and its role. It is also
 * what is sent to change a member's nickname and role, or to add one by its account's nickname.
 */
class ClubMember(
    val userId: Long = 0,
    val nickname: String? = null,
    val avatarUrl: String? = null,
    val roleType: ClubRole? = null
) {
    /**
     * False for MEMBER and for a null roleType.
     */
    fun isMaster(): Boolean = roleType == ClubRole.MASTER
}
