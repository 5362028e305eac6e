/*
 * Callbacks fired by the buttons of CompBottomPanel, one per button, grouped as paper, text and
 * image tools.
 */
package com.zennolix.doy.compose.panel

interface CompBottomPanelListener {
    fun onNewText()
    fun onNewImage()
    fun onBgColor()
    fun onBgImage()
    fun onPageTemplate()

    fun onTextColor()
    fun onTextSize()
    fun onTextAlignment()
    fun onFont()
    fun onRotateText()
    fun onDeleteText()

    fun onReplaceImage()
    fun onRotateImage()
    fun onDeleteImage()
}
