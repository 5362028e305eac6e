/*
 * Callback through which ToolbarTodayBottom reports a like tap, with the post id.
 */
package com.zennolix.doy.today

interface ToolbarTodayBottomListener {
    fun onLike(postId: String)
}
