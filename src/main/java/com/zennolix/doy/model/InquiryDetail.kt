package com.zennolix.doy.model

/**
 * One inquiry with what the service made of it: its status, when it was received (epoch
 * milliseconds) and the answer, null or blank until there is one.
 */
class InquiryDetail(
    id: Long = 0,
    issueType: IssueType? = null,
    title: String? = null,
    content: String? = null,
    phone: String? = null,
    secret: Boolean = false,
    val issueStatusType: IssueStatusType? = null,
    val createDate: Long = 0,
    val feedback: String? = null
) : Inquiry(id, issueType, title, content, phone, secret)
