/*
 * Reports a tapped post's position and the list's item count.
 */
package com.zennolix.doy.library.member

interface SharedPostListAdapterListener {
    fun itemSelected(position: Int, totalCount: Int)
}
