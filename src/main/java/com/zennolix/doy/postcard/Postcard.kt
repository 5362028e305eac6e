package com.zennolix.doy.postcard

/**
 * A postcard of the signed-in account (goods), as the server keeps it: its name, a status the screens
 * send back unchanged, and the thumbnail of its front side. Its two sides are pages 1 and 2 under its id.
 */
data class Postcard(
    val id: Long = 0,
    val title: String? = null,
    val status: Int = 0,
    val thumbnailUrl: String? = null
)
