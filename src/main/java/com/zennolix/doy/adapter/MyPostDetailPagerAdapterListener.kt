/*
 * Callbacks from MyPostDetailPagerAdapter for loading more, page changes and page taps.
 */
package com.zennolix.doy.adapter

interface MyPostDetailPagerAdapterListener {
    fun onNeedMore()

    fun onPageChanged(position: Int)

    fun onPageClicked(position: Int)
}
