/*
 * A ListAdapter shows a club's shared books. New lists come through the inherited submitList, and
 * SAME_BOOK decides which rows are kept, moved or rebound. Each bind shows the cover and title and
 * sets the menu button's visibility by ownership. It also wires both taps to the BookItemListener
 * with the bound book.
 */
package com.zennolix.doy.clubbooks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zennolix.book.Book
import com.zennolix.doy.R
import com.zennolix.doy.utils.coverImage

/**
 * The books shared to a club, each with its cover and title. The menu button shows on the books
 * the user (userId) owns; taps go to the listener.
 */
class ClubBookListAdapter(private val context: Context, private val userId: Long, private val listener: BookItemListener)
    : ListAdapter<Book, ClubBookListAdapter.ViewHolder>(SAME_BOOK) {

    companion object {
        private val SAME_BOOK = object : DiffUtil.ItemCallback<Book>() {
            // Rows match by book id, so a book whose title changed is updated in place, not
            // removed and re-added.
            override fun areItemsTheSame(oldItem: Book, newItem: Book) = oldItem.id == newItem.id

            // Compares only the two fields a row shows; a row is rebound when either differs.
            override fun areContentsTheSame(oldItem: Book, newItem: Book) =
                oldItem.title == newItem.title && oldItem.frontCoverThumbnailUrl == newItem.frontCoverThumbnailUrl
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_club_book, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val book = getItem(position)
        holder.cover.coverImage(context, book.frontCoverThumbnailUrl)
        holder.title.text = book.title
        // Compares the owner's userId with the adapter's userId: owner 7 and user 7 shows the
        // menu. A book with no owner never matches, so its menu is gone.
        holder.menu.visibility = if (book.owner?.userId == userId) View.VISIBLE else View.GONE
        // Both listeners are reset on each bind so a recycled holder reports its current book.
        holder.menu.setOnClickListener { listener.onBookMenu(book) }
        holder.itemView.setOnClickListener { listener.onBookClick(book) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: AppCompatImageView = view.findViewById(R.id.iv_cover)
        val title: TextView = view.findViewById(R.id.tv_title)
        val menu: Button = view.findViewById(R.id.btn_menu)
    }
}
