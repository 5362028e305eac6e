/*
 * Each inquiry topic maps one to one to a string resource in getDisplayName. The when is the
 * function's returned value, so it must list every constant: adding a topic without its label
 * stops compilation instead of showing an empty text.
 */
package com.zennolix.doy.model

import android.content.Context
import com.zennolix.doy.R

/**
 * What an inquiry is about.
 */
enum class IssueType {
    HOWTO,
    BUG,
    EVENT,
    IMPROVEMENT,
    ORDER,
    GROUPORDER,
    BUSINESS;

    fun getDisplayName(context: Context): String {
        return when (this) {
            HOWTO -> context.getString(R.string.issuetype_howto)
            BUG -> context.getString(R.string.issuetype_bug)
            EVENT -> context.getString(R.string.issuetype_event)
            IMPROVEMENT -> context.getString(R.string.issuetype_improvement)
            ORDER -> context.getString(R.string.issuetype_order)
            GROUPORDER -> context.getString(R.string.issuetype_grouporder)
            BUSINESS -> context.getString(R.string.issuetype_business)
        }
    }
}
