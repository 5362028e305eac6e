/*
 * Shows foreground image thumbnails for a category using rows inflated from item_fg_image. Each
 * bind reads the item at the position from the base adapter's items. If it has a thumbnail URL,
 * the image is loaded through Glide, scoped to the fragment, and tapping the image passes the item
 * to the listener. If it has no URL, the row is reset to a blank, tap-free state.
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

class FgImageAdapter(context: Context, fragment: Fragment, listener: CategoryItemClickListener?) : CategoryItemAdapter<RecommendImage, FgImageAdapter.ViewHolder>(context, fragment, listener) {
    /**
     * Holds the row's thumbnail view, looked up once at inflation instead of on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: AppCompatImageView = view.findViewById(R.id.iv_thumbnail)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_fg_image, parent, false)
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
                // Cancels any load Glide still has running for this recycled view, so an earlier
                // item's image cannot overwrite the blank set next.
                Glide.with(fragment).clear(holder.thumbnail)
                holder.thumbnail.setImageResource(R.drawable.img_blank)
                // Clears the click handler left by an earlier item bound to this row.
                holder.thumbnail.setOnClickListener(null)
            }
        }
    }
}
