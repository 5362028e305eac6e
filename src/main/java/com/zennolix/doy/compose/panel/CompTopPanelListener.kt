/*
 * Callbacks fired by the buttons of CompTopPanel, one per button.
 */
package com.zennolix.doy.compose.panel

interface CompTopPanelListener {
    fun onCancel()
    fun onSave()
    fun onHelp()

    fun onGoUp()
    fun onGoDown()

    fun onGrid()
    fun onLock()
}
