/*
 * Callbacks from CompRotateToolbar: a close request and a rotation angle given in signed degrees.
 */
package com.zennolix.doy.compose.tools

interface CompRotateToolbarListener {

    fun onClose()

    fun onRotate(angle: Int)

}
