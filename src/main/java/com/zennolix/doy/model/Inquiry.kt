package com.zennolix.doy.model

/**
 * An inquiry of the signed-in account, as the inquiry list shows it and as it is sent when written
 * or edited. Id 0 is a new one.
 */
open class Inquiry(
    val id: Long = 0,
    val issueType: IssueType? = null,
    val title: String? = null,
    val content: String? = null,
    val phone: String? = null,
    val secret: Boolean = false
)
