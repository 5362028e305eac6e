/*
 * Each status maps to its own string resource. The returned when must cover every constant, so a
 * new status needs a label branch.
 */
package com.zennolix.doy.model

import android.content.Context
import com.zennolix.doy.R

/**
 * Whether a club takes new members.
 */
enum class ClubStatus {
    OPEN,
    CLOSED;

    fun getDisplayName(context: Context): String {
        return when (this) {
            OPEN -> context.getString(R.string.clubstatus_open)
            CLOSED -> context.getString(R.string.clubstatus_closed)
        }
    }
}
