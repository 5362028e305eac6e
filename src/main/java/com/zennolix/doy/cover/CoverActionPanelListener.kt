/*
 * Callbacks for the panel's four buttons, one per button.
 */
package com.zennolix.doy.cover

interface CoverActionPanelListener {
    fun setBackImage()
    fun openCoverEditor()
    fun selectPost()
    fun editFlap()
}
