/*
 * Receives show and edit button presses from the page preview list.
 */
package com.zennolix.doy.library

interface PageListAdapterListener {
    fun onShowPressed(pageNo: Int)
    fun onEditPressed(postId: String)
}
