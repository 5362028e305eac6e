/*
 * Callbacks that PullPushMenu sends for taps on its pull row, its push row and its background.
 */
package com.zennolix.doy.widget

interface PullPushMenuListener {
    fun onPullPages()
    fun onPushPages()
    fun onCloseMenu()
}
