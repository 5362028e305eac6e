/*
 * Callbacks from SharedPostDetailAdapter, each carrying the index of a page.
 */
package com.zennolix.doy.library.sharedposts

interface SharedPostDetailAdapterListener {
    fun itemClicked(position: Int)
    fun itemUpdated(position: Int)
}
