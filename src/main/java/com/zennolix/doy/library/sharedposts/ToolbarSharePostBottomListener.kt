/*
 * A single callback for a tap on the shared-post toolbar's chat button.
 */
package com.zennolix.doy.library.sharedposts

interface ToolbarSharePostBottomListener {
    fun onChat()
}
