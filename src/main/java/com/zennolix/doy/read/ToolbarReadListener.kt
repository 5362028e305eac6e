/*
 * Callbacks that ToolbarRead invokes when its back or edit button is tapped.
 */
package com.zennolix.doy.read

interface ToolbarReadListener {
    fun onBack()
    fun onEdit()
}
