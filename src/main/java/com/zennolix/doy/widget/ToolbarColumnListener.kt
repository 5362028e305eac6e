/*
 * Called by ToolbarColumn with the new count each time its columnNumber is assigned.
 */
package com.zennolix.doy.widget

interface ToolbarColumnListener {
    fun columnChanged(currentColumn: Int)
}
