/*
 * Shows background image thumbnails for one category in a RecyclerView. onCreateViewHolder
 * inflates item_bg_image and keeps its image view in a ViewHolder. onBindViewHolder takes the item
 * at that position from the base adapter's items and loads its thumbnail URL through Glide, tied
 * to the fragment's lifecycle. It forwards taps on the thumbnail to the listener, and items
 * without a URL show a blank image that does not respond to taps.
 */
package com.zennolix.doy.compose.popover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zennolix.doy.R
import com.zennolix.doy.compose.popover.base.CategoryItemAdapter
import com.zennolix.doy.compose.popover.base.CategoryItemClickListener
import com.zennolix.doy.model2.RecommendImage
import com.support.nam.StringUtils

class BgImageAdapter(context: Context, fragment: Fragment, listener: CategoryItemClickListener?) : CategoryItemAdapter<RecommendImage, BgImageAdapter.ViewHolder>(context, fragment, listener) {
    /**
     * Finds iv_thumbnail once per inflated row, so later binds of a recycled row reuse the same
     * view.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: AppCompatImageView = view.findViewById(R.id.iv_thumbnail)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_bg_image, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: RecommendImage? = items?.get(position)
        if (item != null) {
            if (!StringUtils.isNullOrEmpty(item.thumbnailUrl)) {
                Glide.with(fragment).load(item.thumbnailUrl)
                        .placeholder(R.drawable.img_blank)
                        .error(R.drawable.img_blank)
                        .into(holder.thumbnail)

                holder.thumbnail.setOnClickListener {
                    listener?.onClick(item)
                }
            } else {
                // Rows are recycled, so a Glide load still pending from an earlier item could
                // later replace the blank set below; clearing the view cancels it.
                Glide.with(fragment).clear(holder.thumbnail)
                holder.thumbnail.setImageResource(R.drawable.img_blank)
                // Without this, a recycled row would still report its previous item when tapped.
                holder.thumbnail.setOnClickListener(null)
            }
        }
    }
}
