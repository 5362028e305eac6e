/*
 * Connects the editing area's callbacks to ComposeActivity. When the paper is ready, it sets up
 * the shared manager with the paper, overlay and size, and hands that manager to the editing view.
 * It then subscribes to manager events and only after that notifies the activity. A double tap
 * opens the text editor for text items only.
 */
package com.zennolix.doy.compose

import android.util.Size

import com.zennolix.doy.compose.items.CompItem
import com.zennolix.doy.compose.manager.ComposeManagerListener
import com.zennolix.doy.compose.overlay.CompOverlay
import com.zennolix.doy.compose.paper.CompEditingAreaListener
import com.zennolix.doy.compose.paper.CompPaper

class ComposeActivityEditingAreaListener constructor(private val activity: ComposeActivity) :
    CompEditingAreaListener {

    override fun paperPrepared(paper: CompPaper, overlay: CompOverlay, paperSize: Size) {
        activity.manager.setup(paper, overlay, paperSize)
        activity.binding.editingArea.manager = activity.manager
        // The first change enables the save button. Selection changes go to the bottom panel with
        // colour and font name, and to the top panel with the type only.
        activity.manager.listener = object : ComposeManagerListener {
            override fun postFirstChanged() {
                activity.binding.topPanel.isSaveEnable2 = true
            }

            override fun selectionChanged(type: CompItem.CompItemType, color: Int?, fontDisplayName: String?) {
                activity.binding.bottomPanel.selectionChanged(type, color, fontDisplayName)
                activity.binding.topPanel.selectionChanged(type)
            }
        }
        activity.paperPrepared()
    }

    override fun itemDoubleTapped(compItem: CompItem) {
        when (compItem.getType()) {
            CompItem.CompItemType.TEXT -> activity.openTextEditor()
            else -> {}
        }
    }
}
