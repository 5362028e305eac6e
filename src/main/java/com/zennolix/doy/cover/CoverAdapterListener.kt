/*
 * Reports a tapped cover part with its position, or a deselection.
 */
package com.zennolix.doy.cover

import com.zennolix.doy.model2.CoverPart

interface CoverAdapterListener {
    fun itemSelected(position: Int, type: CoverPart)
    fun itemDeselected()
}
