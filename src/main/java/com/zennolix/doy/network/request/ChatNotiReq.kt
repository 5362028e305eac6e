/*
 * Holds the ids, sender name and title and body text for a chat notification request.
 */
package com.zennolix.doy.network.request

data class ChatNotiReq(
    val bookId: Long,
    val postId: String,
    val senderId: Long,
    val senderName: String,
    val receiverId: Long,
    val title: String,
    val body : String
)
