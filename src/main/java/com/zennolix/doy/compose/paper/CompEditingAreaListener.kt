/*
 * Callbacks from CompEditingArea: the paper, overlay and size once laid out, and a quick second
 * tap on the selected item.
 */
package com.zennolix.doy.compose.paper

import android.util.Size
import com.zennolix.doy.compose.items.CompItem
import com.zennolix.doy.compose.overlay.CompOverlay

interface CompEditingAreaListener {
    fun paperPrepared(paper: CompPaper, overlay: CompOverlay, paperSize: Size)
    fun itemDoubleTapped(compItem: CompItem)
}
