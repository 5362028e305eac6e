/*
 * Callback fired when BookOwnerPanel's invite button is clicked.
 */
package com.zennolix.doy.library

interface BookOwnerPanelListener {
    fun invite()
}
