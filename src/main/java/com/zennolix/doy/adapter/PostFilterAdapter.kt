/*
 * Shows a filterable grid of posts where each tap toggles a post's selection and gives it a
 * 1-based pick number, which appears on the row's badge. set() wraps every post in a
 * PostSelectionItem kept in allItems. filter() then copies the posts matching filterUid into
 * items, moving any posts listed in that member's cached PostOrder list to the front in that
 * order. Setting filterUid or calling set() reruns filter(), which clears every selection. The
 * listener hears about taps that change a selection, and it is asked for each bound row whether
 * the post is already in the book pages.
 */
package com.zennolix.doy.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.zennolix.doy.R
import com.zennolix.doy.common.ZoomActivity
import com.zennolix.doy.model2.PostOrder
import com.zennolix.doy.utils.DoyUtils
import com.zennolix.doy.utils.postImage
import com.zennolix.page.PostListItem
import com.support.nam.StringUtils

class PostFilterAdapter(val context: Context)
    : RecyclerView.Adapter<PostFilterAdapter.ViewHolder>() {
    /**
     * Any assignment, even of the same value, refilters the grid and clears all selections. A null
     * or empty value shows every post.
     */
    var filterUid: String? = null
        set(value) {
            field = value
            filter()
        }
    var listener: PostFilterAdapterListener? = null

    private var allItems = ArrayList<PostSelectionItem>()
    /**
     * Keyed by member uid. filter() reads only the entry for the current filterUid, so a newly
     * cached list takes effect on the next filter() run.
     */
    val orderMap = HashMap<String, List<PostOrder>>()
    /**
     * The visible subset of allItems, and the list that adapter positions refer to.
     */
    private var items = ArrayList<PostSelectionItem>()

    /**
     * Sorted by pick number rather than by grid position, so if the third row was tapped before
     * the first, the third row's post comes first.
     */
    val selectedPosts
        get() = items.filter { item -> item.isSelected }
                .sortedBy { item -> item.orderNumber }
                .map { item -> item.post }
    val selectedCount
        get() = items.count { item -> item.isSelected }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_post_to_book, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position > -1 && position < items.size) {
            val item = items[position]

            // Attach the thumbnail image
            holder.pageImg.postImage(context, item.post.thumbnailUrl)
            // Gives each row's image a name unique to its post, for use in a shared-element
            // transition.
            ViewCompat.setTransitionName(holder.pageImg, "${TAG}_${item.post.postId}")

            // Check if this post has been added
            val isAdded = listener?.isPostInBookPages(item.post.postId) ?: false
            holder.addedMark.visibility = if (isAdded) View.VISIBLE else View.INVISIBLE

            if (item.isSelected) {
                holder.selection.visibility = View.VISIBLE
                holder.order.text = item.orderNumber.toString()
            } else {
                holder.selection.visibility = View.INVISIBLE
            }

            // Handle zoom at the post level
            holder.zoomButton.setOnClickListener {
                item.post.run {
                    // Preview could be null, so just don't proceed
                    previewUrl?.run {
                        // The cast requires the adapter to be built with an Activity context.
                        ZoomActivity.startActivity(context as Activity,
                                holder.pageImg, thumbnailUrl, this)
                    }
                }
            }

            // The toggle changes the shared item object, so the new state is still there when the
            // row is rebound.
            holder.itemView.setOnClickListener {
                // Toggle and redraw
                item.isSelected = !item.isSelected
                if (item.isSelected) {
                    itemSelected(position, item)
                } else {
                    itemDeselected(position, item)
                }
            }
        }
    }

    /**
     * isSelected is already true when this runs, so selectedCount includes this item: the first
     * pick gets 1 and the next gets 2.
     */
    private fun itemSelected(position: Int, item: PostSelectionItem) {
        // Put it as last
        item.orderNumber = selectedCount

        // notify
        listener?.selectionChanged()

        // Update UI
        notifyItemChanged(position)
    }

    /**
     * Closes the numbering gap, so deselecting number 2 out of 1, 2, 3 turns 3 into 2. Every row
     * is redrawn because other rows' badges may change.
     */
    private fun itemDeselected(position: Int, item: PostSelectionItem) {
        // Rearrange order
        for (selected in items) {
            if (selected.isSelected && selected.orderNumber > item.orderNumber) {
                selected.orderNumber--
            }
        }

        // Update UI
        notifyDataSetChanged()

        // notify
        listener?.selectionChanged()
    }

    fun set(list: List<PostListItem>) {
        allItems.clear()
        for (item in list) {
            // Each post starts unselected, with pick number -1.
            allItems.add(PostSelectionItem(item, false, -1))
        }
        filter()
    }

    fun clear() {
        allItems.clear()
        items.clear()
        // Unlike set(), this also drops the cached member orders.
        orderMap.clear()
        notifyDataSetChanged()
    }

    /**
     * Numbers follow grid order from 1 to items.size, replacing any earlier pick order. The
     * listener is not notified.
     */
    fun selectAll() {
        for ((i, item) in items.withIndex()) {
            item.isSelected = true
            item.orderNumber = i + 1
        }
        notifyDataSetChanged()
    }

    /**
     * Pick numbers stay as they are; itemSelected reassigns a number on the next pick. The
     * listener is not notified.
     */
    fun deselectAll() {
        for (item in items) {
            item.isSelected = false
        }
        notifyDataSetChanged()
    }

    private fun filter() {
        val uid = filterUid
        val list = ArrayList<PostSelectionItem>()

        // Filter
        for (item in allItems) {
            // Unselect all
            item.isSelected = false
            if (StringUtils.isNullOrEmpty(uid) || uid == item.post.uid) {
                list.add(item)
            }
        }

        // Sort
        val newList = ArrayList<PostSelectionItem>()
        if (!uid.isNullOrBlank()) {
            orderMap[uid]?.let { list2 ->
                for (order in list2) {
                    // For example, a cached order [C, A] applied to the filtered list [A, B, C]
                    // gives [C, A, B]. Removing each match means no row is added twice, and cached
                    // ids that are not in the filtered list are skipped.
                    val i = list.indexOfFirst { item -> item.post.postId == order.postId }
                    if (i > -1) {
                        newList.add(list[i])
                        list.removeAt(i)
                    }
                }
            }
        }
        newList.addAll(list)
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
    }

    fun cacheMemberPostOrder(memberUid: String, list: List<PostOrder>) {
        orderMap[memberUid] = list
    }

    fun hasOrderCacheOrMember(memberUid: String): Boolean {
        // Returns true once any list, even an empty one, has been cached for the member.
        return orderMap[memberUid] != null
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val pageImg: AppCompatImageView = view.findViewById(R.id.iv_post)
        val addedMark: ConstraintLayout = view.findViewById(R.id.layout_add_mark)
        val selection: ConstraintLayout = view.findViewById(R.id.layout_selection)
        val order: AppCompatTextView = view.findViewById(R.id.tv_order)
        val zoomButton: AppCompatImageButton = view.findViewById(R.id.btn_zoom)
    }

    /**
     * orderNumber is meaningful only while isSelected is true.
     */
    private data class PostSelectionItem(
            val post: PostListItem,
            var isSelected: Boolean,
            var orderNumber: Int
    )

    companion object {
        private val TAG = DoyUtils.makeTag(PostFilterAdapter::class.java)
    }
}
