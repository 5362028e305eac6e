/*
 * getDisplayName maps each stage to its own string resource. Because the when is returned it must
 * be exhaustive, so a new stage without a label branch won't compile.
 */
package com.zennolix.doy.model

import android.content.Context
import com.zennolix.doy.R

/**
 * Where an inquiry stands: received, being handled, or answered.
 */
enum class IssueStatusType {
    OPEN,
    WORKING,
    COMPLETED;

    fun getDisplayName(context: Context): String {
        return when (this) {
            OPEN -> context.getString(R.string.issuestatus_open)
            WORKING -> context.getString(R.string.issuestatus_working)
            COMPLETED -> context.getString(R.string.issuestatus_completed)
        }
    }
}
