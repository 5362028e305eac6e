/*
 * Base class for one page of the category pager: it shows the items of a single category in a
 * vertical grid with `columnCount` columns, plus an empty-state label. `onViewCreated` first reads
 * the category id from the arguments, then attaches the adapter returned by `getAdapter`, then
 * calls `prepareData` only for an id of 0 or more. Subclasses load their data in `prepareData` and
 * assign `items`. Items reach the grid only if `getAdapter` returns the same instance each time it
 * is called.
 */
package com.zennolix.doy.compose.popover.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennolix.doy.R
import com.zennolix.doy.model2.CategoryItem
import com.zennolix.doy.utils.DoyUtils

abstract class CategoryFragment<T : CategoryItem, VH: RecyclerView.ViewHolder>(private val columnCount: Int) : Fragment() {
    companion object {
        private val TAG = DoyUtils.makeTag(CategoryFragment::class.java)
        const val KEY_CATEGORY_ID = "CATEGORY_ID"
    }

    /**
     * The value -1 means no category. `CategoryPagerAdapter` passes -1 when it has no category at
     * a position.
     */
    var categoryId = -1
    var listener: CategoryItemClickListener? = null
    /**
     * The setter calls `requireView`, so assign it only while the view exists. The empty label
     * shows for a null or empty list. `INVISIBLE` still keeps the label's layout space.
     */
    var items: List<T>? = null
        set(value) {
            field = value
            getAdapter().items = value

            requireView().findViewById<AppCompatTextView>(R.id.tv_empty).visibility =
                    if((value?.size ?: 0) == 0) View.VISIBLE else View.INVISIBLE
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_category_items, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        takeArguments()
        setupViews()

        // With no valid category id, no data is requested and the grid stays empty.
        if(categoryId > -1) {
            prepareData()
        }
    }

    private fun setupViews() {
        requireView().findViewById<RecyclerView>(R.id.rv_items).layoutManager = GridLayoutManager(context, columnCount, GridLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_items).setHasFixedSize(true)

        requireView().findViewById<RecyclerView>(R.id.rv_items).adapter = getAdapter()
    }

    /**
     * The id is overwritten only when the key is present; otherwise it stays at -1.
     */
    private fun takeArguments() {
        arguments?.let { args ->
            if(args.containsKey(KEY_CATEGORY_ID)) {
                categoryId = args.getInt(KEY_CATEGORY_ID)
            }
        }
    }

    abstract fun getAdapter(): CategoryItemAdapter<T, VH>
    abstract fun prepareData()
}
