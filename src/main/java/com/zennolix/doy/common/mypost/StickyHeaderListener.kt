package com.zennolix.doy.common.mypost

import android.view.View

/**
 * What MyPostStickyHeaderDecoration asks the adapter: which rows are headers, the header of a row,
 * and how a header looks.
 */
interface StickyHeaderListener {
    fun isHeader(itemPosition: Int): Boolean
    fun getHeaderPositionForItem(itemPosition: Int): Int
    /**
     * A layout resource id; the decoration keeps one view per id.
     */
    fun getHeaderLayout(headerPosition: Int): Int
    fun bindHeaderData(header: View, headerPosition: Int)
}
