package com.zennolix.doy.model

import android.content.Context
import com.zennolix.doy.R

/**
 * A member's part in a club: the one master who runs it, or a member.
 */
enum class ClubRole {
    MASTER,
    MEMBER;

    /**
     * The label comes from string resources, so it follows the device language.
     */
    fun getDisplayName(context: Context): String {
        return when (this) {
            MASTER -> context.getString(R.string.clubrole_master)
            MEMBER -> context.getString(R.string.clubrole_member)
        }
    }
}
