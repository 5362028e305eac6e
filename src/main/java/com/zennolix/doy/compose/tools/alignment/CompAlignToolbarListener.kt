/*
 * Callbacks the alignment toolbar sends when the user closes it or taps an alignment button.
 */
package com.zennolix.doy.compose.tools.alignment

import com.zennolix.doy.common.TextHorizontalAlignment
import com.zennolix.doy.common.TextVerticalAlignment

interface CompAlignToolbarListener {
    fun onClose()
    fun onHorizontalAlignment(align: TextHorizontalAlignment)
    fun onVerticalAlignment(align: TextVerticalAlignment)
}
