/*
 * Base `RecyclerView` adapter that holds a category's items, while subclasses create and bind the
 * view holders. Assigning `items` redraws every row, and a null list counts as zero rows.
 */
package com.zennolix.doy.compose.popover.base

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zennolix.doy.model2.CategoryItem

abstract class CategoryItemAdapter<T : CategoryItem, VH: RecyclerView.ViewHolder>(val context: Context, val fragment: Fragment, val listener: CategoryItemClickListener?) : RecyclerView.Adapter<VH>() {
    var items: List<T>? = null
        set(value) {
            field = value

            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * The id is the row position, so ids do not follow an item when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
