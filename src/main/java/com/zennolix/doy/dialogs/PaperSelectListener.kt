/*
 * Callback through which PaperPickerDialog reports the paper of the row the user tapped.
 */
package com.zennolix.doy.dialogs

import com.zennolix.doy.model2.PaperType

interface PaperSelectListener {
    fun onPaperSelected(paperType: PaperType)
}
