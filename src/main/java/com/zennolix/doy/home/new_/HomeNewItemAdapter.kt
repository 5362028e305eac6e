/*
 * Shows a list of category thumbnails whose item layout and fixed width depend on isForground: the
 * foreground layout is 70 dp wide and the background layout 90 dp. setData replaces the items and
 * refreshes the list. The bind override loads each item's thumbnail with Glide and passes the
 * tapped item itself to the listener. Items without a thumbnail URL show img_blank and ignore
 * taps.
 */
package com.zennolix.doy.home.new_

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zennolix.doy.R
import com.zennolix.doy.databinding.ItemBgImageBinding
import com.zennolix.doy.databinding.ItemFgImageBinding
import com.zennolix.doy.model2.CategoryItem
import com.zennolix.doy.store.SmoothRecyclerViewAdapter
import com.zennolix.doy.utils2.DeviceUtils
import com.support.nam.StringUtils

class HomeNewItemAdapter<T : CategoryItem>(
    context: Context,
    val fragment: Fragment,
    val isForground: Boolean,
    val listener: (category: T) -> Unit) :
    SmoothRecyclerViewAdapter<HomeNewItemAdapter.ViewHolder>(context) {

    val items = ArrayList<T>()

    /**
     * Both branches set the image and the click listener, so a holder reused for another position
     * never keeps the previous item's picture or callback.
     */
    override fun bind(holder: ViewHolder, position: Int) {
        val imagePost = items[position]
        if (!StringUtils.isNullOrEmpty(imagePost.thumbnailUrl)) {
            Glide.with(fragment)
                .load(imagePost.thumbnailUrl)
                .placeholder(R.drawable.img_blank)
                .error(R.drawable.img_blank)
                .into(holder.thumbnail)
            holder.thumbnail.setOnClickListener {
                listener(imagePost)
            }
        } else {
            // Cancels any load still pending for this view, so an earlier item's image cannot
            // arrive after the blank image is set.
            Glide.with(fragment).clear(holder.thumbnail)
            holder.thumbnail.setImageResource(R.drawable.img_blank)
            holder.thumbnail.setOnClickListener(null)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (isForground) {
            val binding = ItemFgImageBinding.inflate(LayoutInflater.from(context), parent, false)
            // Overrides the inflated width; dpToPx turns 70 dp into pixels for this device.
            binding.root.layoutParams.width = DeviceUtils.dpToPx(context, 70)
            return ViewHolder(binding.root, binding.ivThumbnail)
        } else {
            val binding = ItemBgImageBinding.inflate(LayoutInflater.from(context), parent, false)
            binding.root.layoutParams.width = DeviceUtils.dpToPx(context, 90)
            return ViewHolder(binding.root, binding.ivThumbnail)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A null list leaves the adapter empty instead of failing.
     */
    fun setData(list: List<T>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    class ViewHolder(root: View, imageView: AppCompatImageView) : RecyclerView.ViewHolder(root) {
        val thumbnail = imageView
    }
}
