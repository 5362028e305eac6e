/*
 * Callback that receives the item a user picked on a category page.
 */
package com.zennolix.doy.compose.popover.base

import com.zennolix.doy.model2.CategoryItem

interface CategoryItemClickListener {
    fun onClick(item: CategoryItem)
}
