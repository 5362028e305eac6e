/*
 * Maps each bottom-panel button of the compose screen to an action on ComposeActivity or its
 * manager. Handlers that add, replace, delete, change the background image or pick a template
 * clear activity.currentToolbar first. The colour, text colour, size, alignment, font and rotate
 * handlers leave the current toolbar as it is. Text and image deletion both go through a
 * confirmation alert and end in the same manager.deleteItem() call.
 */
package com.zennolix.doy.compose

import com.zennolix.doy.R
import com.zennolix.doy.compose.panel.CompBottomPanelListener

class ComposeActivityBottomPanelListener(private val activity: ComposeActivity) : CompBottomPanelListener {
    override fun onNewText() {
        activity.currentToolbar = null
        activity.manager.addNewText()
    }

    override fun onNewImage() {
        activity.currentToolbar = null
        // Passing false here and true in onReplaceImage is the only difference between adding and
        // replacing an image from this listener.
        activity.showImageBottomMenu(false)
    }

    override fun onBgColor() {
        activity.showColorTool()
    }

    override fun onBgImage() {
        activity.currentToolbar = null
        activity.showBgImageBottomMenu()
    }

    override fun onPageTemplate() {
        activity.currentToolbar = null
        activity.showPageTemplatePopup()
    }

    override fun onTextColor() {
        activity.showTextColorTool()
    }

    override fun onTextSize() {
        activity.showTextSizeTool()
    }

    override fun onTextAlignment() {
        activity.showTextAlignmentTool()
    }

    override fun onFont() {
        activity.showFontPopup()
    }

    override fun onRotateText() {
        activity.showRotateTool()
    }

    override fun onDeleteText() {
        activity.currentToolbar = null
        val message = activity.getString(R.string.editor_text_delete_description)
        val title = activity.getString(R.string.editor_text_delete_title)
        // The item is deleted only from the alert's confirm lambda; the trailing null supplies no
        // second action.
        activity.showAlert(
            message, title,
            activity.getString(R.string.common_btn_delete), true,
            { activity.manager.deleteItem() }, null
        )
    }

    override fun onReplaceImage() {
        activity.currentToolbar = null
        activity.showImageBottomMenu(true)
    }

    override fun onRotateImage() {
        activity.showRotateTool()
    }

    override fun onDeleteImage() {
        activity.currentToolbar = null
        val message = activity.getString(R.string.editor_image_delete_description)
        val title = activity.getString(R.string.editor_image_delete_title)
        // Same confirm-then-deleteItem flow as onDeleteText; only the message and title strings
        // differ.
        activity.showAlert(
            message, title,
            activity.getString(R.string.common_btn_delete), true,
            { activity.manager.deleteItem() }, null
        )
    }
}
