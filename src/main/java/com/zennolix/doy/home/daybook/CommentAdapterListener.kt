/*
 * Callback from the comment adapter when a row's delete button is tapped.
 */
package com.zennolix.doy.home.daybook

import com.zennolix.doy.model2.StoreComment

interface CommentAdapterListener {
    fun deleteItem(pos: Int, comment: StoreComment)
}
