/*
 * Handles a tap on a font in the category dialog. An available font is applied at once; any other
 * font first asks whether to download it.
 */
package com.zennolix.doy.compose

import com.zennolix.doy.R
import com.zennolix.doy.compose.popover.base.CategoryDialog
import com.zennolix.doy.compose.popover.base.CategoryItemClickListener
import com.zennolix.doy.model2.CategoryItem
import com.zennolix.doy.model2.FontInfo2

class ComposeActivityFontClickListener(private val dialog: CategoryDialog, private val activity: ComposeActivity) :
    CategoryItemClickListener {
    override fun onClick(item: CategoryItem) {
        // Taps on items that are not FontInfo2 are ignored by returning early.
        val fontInfo: FontInfo2 = item as? FontInfo2 ?: return
        if (fontInfo.isAvailable) {
            activity.manager.changeFont(fontInfo.postScriptName)
            // The display name is read back from the manager after changeFont rather than taken
            // from fontInfo.
            activity.binding.bottomPanel.fontDisplayName = activity.manager.fontDisplayName
        } else {
            val message = dialog.getString(R.string.confirm_download_font, fontInfo.getDisplayName())
            val title = dialog.getString(R.string.font_download2)
            // The download starts only from the confirm action. These strings come from the
            // dialog's getString.
            activity.showAlert(
                message,
                title,
                dialog.getString(R.string.common_download),
                false,
                { activity.downloadFont(dialog, fontInfo) },
                null
            )
        }
    }
}
