/*
 * Callbacks for BookMemberPanel's edit-nickname and quit buttons.
 */
package com.zennolix.doy.library

interface BookMemberPanelListener {
    fun editNickname()

    fun quit()
}
