/*
 * Binds a list of banners to image rows, inflating a horizontal or vertical item layout depending
 * on the constructor flag. Glide loads each image, scoped to the fragment if one is given and to
 * the context otherwise. Only rows that have an image URL forward taps to the listener. setAll
 * replaces the data, and setAnimation fades in each position the first time it is bound past the
 * furthest one seen so far.
 */
package com.zennolix.doy.home.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zennolix.doy.R
import com.zennolix.doy.model2.Banner2
import com.support.nam.StringUtils
import kotlinx.android.synthetic.main.item_banner_vert.view.*

class BannerAdapter(val context: Context, val fragment: Fragment?, val isHorizontal: Boolean, val listener: (position: Int, item: Banner2) -> Unit) :
        RecyclerView.Adapter<BannerAdapter.ViewHolder>() {

    // Replaced wholesale by setAll; adapter positions index into it directly.
    private var items = ArrayList<Banner2>()
    // Starts at -1 so that position 0 fades in on its first bind.
    private var lastPosition = -1

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val banner: AppCompatImageView = view.iv_banner
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Both layouts must contain iv_banner, because ViewHolder reads it through the vertical
        // layout's synthetic import.
        val view = LayoutInflater.from(context).inflate(if(isHorizontal) R.layout.item_banner_horz else R.layout.item_banner_vert, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        // Rows without imgUrl get the blank drawable and no click handler.
        if(!StringUtils.isNullOrEmpty(item.imgUrl)) {
            if(fragment != null) {
                Glide.with(fragment)
                        .load(item.imgUrl)
                        .placeholder(R.drawable.img_blank)
                        .error(R.drawable.img_blank)
                        .into(holder.banner)
            } else {
                Glide.with(context)
                        .load(item.imgUrl)
                        .placeholder(R.drawable.img_blank)
                        .error(R.drawable.img_blank)
                        .into(holder.banner)
            }

            // Captures the position and item at bind time; rebinding the holder replaces this
            // listener.
            holder.banner.setOnClickListener {
                listener(position, item)
            }
        } else {
            // Clears any pending request on the recycled view, so an earlier load cannot overwrite
            // the blank image.
            Glide.with(context).clear(holder.banner)
            holder.banner.setImageResource(R.drawable.img_blank)
            holder.banner.setOnClickListener(null)
        }

        // Set animation
        setAnimation(holder.itemView, position)
    }

    // Ids equal positions, so with stable ids enabled they identify list slots rather than
    // particular banners.
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Cancels a running fade-in when a row scrolls away, so a reused view does not start
        // partway through the animation.
        holder.itemView.clearAnimation()
    }

    // Public methods

    fun setAll(list: List<Banner2>) {
        items.clear()
        items.addAll(list)
        // Redraws every row. lastPosition is not reset here.
        notifyDataSetChanged()
    }

    // Private methods
    /**
     * Here is the key method to apply the animation
     */
    private fun setAnimation(viewToAnimate: View, position: Int) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            // Example: binding positions 0, 1 and 2 animates each one and leaves lastPosition at
            // 2. Scrolling back to 1 then skips the animation because 1 is not greater than 2.
            val animation = AnimationUtils.loadAnimation(context, R.anim.recycler_item_fade_in)
            viewToAnimate.startAnimation(animation)
            lastPosition = position
        }
    }
}
