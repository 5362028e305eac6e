/*
 * Receives the action panel's button taps, one method per button.
 */
package com.zennolix.doy.library

interface BookActionPanelListener {
    fun onEditBook()
    fun onCompleteBook()

    fun onOrderBook()
    fun onTrackPackage()
    fun onCancelOrder()

    fun onSharePosts()
}
