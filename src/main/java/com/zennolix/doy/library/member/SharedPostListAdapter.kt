/*
 * Adapter for the posts of a shared book that also lets the user reorder them. setData puts posts
 * named in orders first, in that order, then the rest in their incoming order, and saves the
 * result in originalItems. In ordering mode a selected target is highlighted and moved one step at
 * a time with moveForward and moveBackward. cancelChanges restores the saved order, doneChanges
 * keeps the current one, and exportOrder turns it into index and postId pairs. Thumbnail taps go
 * to SharedPostListAdapterListener.
 */
package com.zennolix.doy.library.member

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zennolix.doy.R
import com.zennolix.doy.databinding.ItemPostOrderChangeBinding
import com.zennolix.doy.model2.PostOrder
import com.zennolix.doy.model2.SharedPostListItem2

class SharedPostListAdapter(val context: Context, val isPostOwner: Boolean, val listener: SharedPostListAdapterListener) :
    RecyclerView.Adapter<SharedPostListAdapter.ViewHolder>() {

    class ViewHolder(binding: ItemPostOrderChangeBinding) : RecyclerView.ViewHolder(binding.root) {
        val thumbnail: AppCompatImageView = binding.ivPost
        val pageNo: AppCompatTextView = binding.tvPageNo
        val blueVeil: View = binding.vBlue
        val chat: AppCompatImageView = binding.ivChat
    }

    var isOrderingMode = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Only applyOrder reads this, so it must be set before setData to change the order.
     */
    var orders: List<PostOrder>? = null

    /**
     * Copy of items taken at the last setData or doneChanges; cancelChanges copies it back into
     * items.
     */
    private val originalItems = ArrayList<SharedPostListItem2>()
    private val items = ArrayList<SharedPostListItem2>()

    /**
     * -1 means no post is selected.
     */
    private var targetPosition = -1

    fun getTargetPosition(): Int {
        return targetPosition
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPostOrderChangeBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        Glide.with(context).load(item.thumbnailUrl)
            .placeholder(R.drawable.img_blank).error(R.drawable.img_blank).into(holder.thumbnail)
        holder.pageNo.visibility = if (isOrderingMode) View.VISIBLE else View.INVISIBLE
        // The page number is the 1-based display position, so it changes when posts move.
        holder.pageNo.text = (position + 1).toString()

        // The chat icon shows only to the post owner, and only when the last chat is unread.
        if (isPostOwner && item.lastChat != null && !item.lastChat!!.read) {
            holder.chat.visibility = View.VISIBLE
        } else {
            holder.chat.visibility = View.INVISIBLE
        }

        holder.blueVeil.visibility =
            if (targetPosition != position)
                View.INVISIBLE
            else
                View.VISIBLE

        // Passes the position from this bind; moves call notifyItemRangeChanged so the moved rows
        // bind again with their new positions.
        holder.thumbnail.setOnClickListener {
            listener.itemSelected(position, items.size)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setData(list: List<SharedPostListItem2>?) {
        items.clear()
        list?.let {
            items.addAll(applyOrder(it))
        }

        originalItems.clear()
        originalItems.addAll(items)

        notifyDataSetChanged()
    }

    fun getData(): ArrayList<SharedPostListItem2> {
        return items
    }

    /**
     * Example: list A,B,C,D with orders C,A,X gives C,A,B,D. X matches nothing and is skipped. A
     * repeated postId in orders finds nothing, because its post was already removed from l.
     */
    private fun applyOrder(list: List<SharedPostListItem2>): List<SharedPostListItem2> {
        val l = ArrayList(list)
        val pl = ArrayList<SharedPostListItem2>()

        orders?.forEach { it ->
            var i = -1
            // return@lit leaves run, so the scan stops at the first matching post.
            run lit@ {
                l.forEachIndexed { index, sharedPostListItem ->
                    if (sharedPostListItem.postId == it.postId) {
                        i = index
                        return@lit
                    }
                }
            }

            if (i > -1) {
                pl.add(l.removeAt(i))
            }
        }


        pl.addAll(l)

        return pl
    }

    fun selectTarget(position: Int) {
        targetPosition = position
        notifyItemChanged(position)
    }

    fun deselectTarget() {
        val oldPosition = targetPosition
        targetPosition = -1

        if (oldPosition > -1) {
            notifyItemChanged(oldPosition)
        }
    }

    /**
     * Example: with A,B,C and target 2, C moves to index 1, giving A,C,B. The range change rebinds
     * both rows so their page numbers and highlight update.
     */
    fun moveForward() {
        if (targetPosition > 0) {
            items.add(targetPosition - 1, items.removeAt(targetPosition))
            notifyItemMoved(targetPosition, targetPosition - 1)
            notifyItemRangeChanged(targetPosition - 1, 2)
            targetPosition--
        }
    }

    fun moveBackward() {
        // A target must be selected and must not be the last item.
        if (targetPosition in 0 until items.size - 1) {
            if (targetPosition < items.size - 1) {
                items.add(targetPosition + 1, items.removeAt(targetPosition))
                notifyItemMoved(targetPosition, targetPosition + 1)
                notifyItemRangeChanged(targetPosition, 2)
                targetPosition++
            }
        }
    }

    fun cancelChanges() {
        items.clear()
        items.addAll(originalItems)
    }

    fun doneChanges() {
        originalItems.clear()
        originalItems.addAll(items)
    }

    /**
     * The index is the zero-based position in the current items.
     */
    fun exportOrder(): List<PostOrder> {
        val list = ArrayList<PostOrder>()
        items.forEachIndexed { index, it ->
            list.add(PostOrder(index, it.postId))
        }

        return list
    }

    /**
     * Copies only lastChat into the first item with the same postId; if no item matches, nothing
     * changes.
     */
    fun updateItem(item: SharedPostListItem2) {
        val it = items.firstOrNull { it.postId == item.postId }

        it?.let {
            it.lastChat = item.lastChat
            notifyDataSetChanged()
        }
    }
}
