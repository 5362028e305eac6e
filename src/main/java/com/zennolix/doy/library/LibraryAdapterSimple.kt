/*
 * Cover-only book grid that loads thumbnails with Glide, scoped to the given fragment. Clicks go
 * to a LibraryAdapterSimpleListener. The item list stays null until set is called, and clear
 * returns it to null, so the count drops to zero. Rows use the same fade-in rule as the other
 * library adapter.
 */
package com.zennolix.doy.library

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.zennolix.doy.R
import com.zennolix.doy.model2.BookListItem2
import com.support.nam.StringUtils

class LibraryAdapterSimple(val context: Context, val fragment: Fragment, val isPrivate: Boolean,
                      val accountId: Long, val listener: LibraryAdapterSimpleListener)
    : RecyclerView.Adapter<LibraryAdapterSimple.ViewHolder>() {

    /**
     * Null means no list: getItemCount reports 0, and onBindViewHolder skips the item fields.
     */
    private var items: ArrayList<BookListItem2>? = null
    /**
     * Highest position animated so far; neither set nor clear resets it.
     */
    private var lastPosition = -1

///////////////////////////////////////////////////////////////////////////////////////
//Override Functions
///////////////////////////////////////////////////////////////////////////////////////

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_book_simple, parent, false)
        return ViewHolder(view)
    }

    override fun getItemId(position: Int): Long {
        // Ids are positions, so a row's id changes whenever the list changes.
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        items?.let {
            val item = it[position]
            holder.cover.visibility = View.VISIBLE

            if (!StringUtils.isNullOrEmpty(item.frontCoverThumbnailUrl)) {
                // Glide.with(fragment) ties the request to the fragment's lifecycle; img_blank
                // shows while loading and on failure.
                Glide.with(fragment)
                        .load(item.frontCoverThumbnailUrl)
                        .placeholder(R.drawable.img_blank)
                        .error(R.drawable.img_blank)
                        .into(holder.cover)
            } else {
                // Clearing cancels any Glide request still aimed at this recycled view, so an
                // earlier row's image cannot replace the blank.
                Glide.with(fragment).clear(holder.cover)
                holder.cover.setImageResource(R.drawable.img_blank)
            }

            holder.cover.setOnClickListener {
                // The listener gets the position and item captured at bind time.
                listener.onOpenBook(position, item)
            }

            holder.owner.visibility =
                    if (!isPrivate && item.owner != null && item.isOwner(accountId)) View.VISIBLE else View.INVISIBLE
        }

        setAnimation(holder.itemView, position)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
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
            lastPosition = position
        }
    }

    fun set(list: List<BookListItem2>) {
        // The list is created on the first set; later calls refill the same instance.
        if (items == null) items = ArrayList()
        items?.clear()
        items?.addAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        items?.clear()
        // Reset to null so getItemCount returns 0 until the next set.
        items = null
        notifyDataSetChanged()
    }

///////////////////////////////////////////////////////////////////////////////////////
//Objects
///////////////////////////////////////////////////////////////////////////////////////

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: AppCompatImageView = view.findViewById(R.id.iv_book_cover)
        val owner: AppCompatImageView = view.findViewById(R.id.iv_book_owner)
    }

}
