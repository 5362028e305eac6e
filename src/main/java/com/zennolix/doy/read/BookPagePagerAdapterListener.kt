/*
 * Callbacks from BookPagePagerAdapter for page selection and taps on a page.
 */
package com.zennolix.doy.read

interface BookPagePagerAdapterListener {
    fun onPageChanged(position: Int)
    fun onPageTouched(position: Int)
}
