/*
 * The callback for a tap on OngoingEventView's apply banner.
 */
package com.zennolix.doy.library.view

interface OngoingEventViewListener {
    fun applyForEvent()
}
