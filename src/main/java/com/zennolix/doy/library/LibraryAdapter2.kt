/*
 * Backs a RecyclerView of books, showing each book's title, its localized status, a cover
 * thumbnail and an owner marker. set replaces the whole list and clear empties it, and each then
 * refreshes every row. A row fades in only the first time a position beyond every earlier one is
 * bound. Tapping a cover reports its position and item to the listener lambda.
 */
package com.zennolix.doy.library

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zennolix.doy.R
import com.zennolix.doy.model2.BookListItem2
import com.zennolix.doy.model2.BookStatus2
import com.zennolix.doy.utils.coverImage

/**
 * When isPrivate is true the owner marker is always hidden; otherwise accountId is passed to
 * isOwner.
 */
class LibraryAdapter2(val context: Context, private val isPrivate: Boolean,
                      val accountId: Long, val listener: (Int, BookListItem2) -> Unit)
    : RecyclerView.Adapter<LibraryAdapter2.BookViewHolder>() {

    private val items = ArrayList<BookListItem2>()
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate. set and clear do
     * not reset it.
     */
    private var lastPosition = -1

///////////////////////////////////////////////////////////////////////////////////////
//Override Functions
///////////////////////////////////////////////////////////////////////////////////////

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_book, parent, false)
        return BookViewHolder(view)
    }

    override fun getItemId(position: Int): Long {
        // The row id is the book's own id, not its position.
        return items[position].id
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BookViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        // A null status gives empty text.
        holder.status.text = item.status?.let { context.getString(it.resourceId) } ?: ""

        // Only WRITECOMPLETED and MADE are light gray; every other status, including null, is
        // blue.
        if (item.status == BookStatus2.WRITECOMPLETED || item.status == BookStatus2.MADE) {
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.light_gray_text))
        } else {
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.blue_text))
        }

        holder.cover.coverImage(context, item.frontCoverThumbnailUrl)
        holder.cover.setOnClickListener {
            // The listener gets the position captured when this row was bound.
            listener(position, item)
        }

        holder.owner.visibility =
                if (!isPrivate && item.owner != null && item.isOwner(accountId)) View.VISIBLE else View.INVISIBLE

        setAnimation(holder.itemView, position)
    }

    override fun onViewDetachedFromWindow(holder: BookViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Stops an unfinished fade so a recycled view is not reattached mid-animation.
        holder.itemView.clearAnimation()
    }

///////////////////////////////////////////////////////////////////////////////////////
//Functions
///////////////////////////////////////////////////////////////////////////////////////

    private fun setAnimation(viewToAnimate: View, position: Int) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.recycler_item_fade_in)
            viewToAnimate.startAnimation(animation)
            // Example: binding 0, 1 and 2 animates each one; scrolling back to 1 does not, since 1
            // ≤ 2.
            lastPosition = position
        }
    }

    fun set(list: List<BookListItem2>) {
        items.clear()
        items.addAll(list)
        // Every visible row is rebound; there is no diffing.
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

///////////////////////////////////////////////////////////////////////////////////////
//Objects
///////////////////////////////////////////////////////////////////////////////////////

    class BookViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder and reused on every bind.
         */
        val cover = view.findViewById<AppCompatImageView>(R.id.iv_book_cover)
        val owner = view.findViewById<AppCompatImageView>(R.id.iv_book_owner)
        val title = view.findViewById<AppCompatTextView>(R.id.tv_book_title)
        val status = view.findViewById<AppCompatTextView>(R.id.tv_book_status)
    }

}
