/*
 * Callbacks from BookPageAdapter for page-count changes, inserts, cleared pages and the end of a
 * push or pull.
 */
package com.zennolix.doy.adapter

interface BookPageAdapterListener {
    fun onChangePageCount()
    fun onInsertItem(itemIdx: Int)
    fun onPullPushEnded()
    fun onPageCleared()
}
