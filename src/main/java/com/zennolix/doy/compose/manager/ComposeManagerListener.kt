package com.zennolix.doy.compose.manager

import com.zennolix.doy.compose.items.CompItem

/**
 * What the compose manager tells the screen: the post changed for the first time, and the
 * selection changed (its type, the colour and the font shown for it).
 */
interface ComposeManagerListener {
    fun postFirstChanged()

    /**
     * color and fontDisplayName may each be null, so handle both cases.
     */
    fun selectionChanged(type: CompItem.CompItemType, color: Int?, fontDisplayName: String?)
}
