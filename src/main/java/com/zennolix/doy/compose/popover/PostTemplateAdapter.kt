/*
 * Binds PostTemplate items to thumbnail cells inflated from item_bg_image. Each thumbnailUrl is
 * loaded with Glide, with the request tied to the owning fragment's lifecycle, and a tap on the
 * thumbnail passes the bound item to the shared listener. Items without a URL show the blank
 * drawable and cannot be clicked.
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
import com.zennolix.doy.model2.PostTemplate
import com.support.nam.StringUtils

class PostTemplateAdapter(context: Context, fragment: Fragment, listener: CategoryItemClickListener?)
    : CategoryItemAdapter<PostTemplate, PostTemplateAdapter.ViewHolder>(context, fragment, listener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_bg_image, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items?.get(position)
        if (item != null) {
            if (!StringUtils.isNullOrEmpty(item.thumbnailUrl)) {
                Glide.with(fragment)
                        .load(item.thumbnailUrl)
                        .placeholder(R.drawable.img_blank)
                        .error(R.drawable.img_blank)
                        .into(holder.thumbnail)
                holder.thumbnail.setOnClickListener {
                    listener?.onClick(item)
                }
            } else {
                // Clearing cancels any Glide load still pending from an earlier binding of this
                // recycled holder, which could otherwise replace the blank image. Removing the
                // listener stops the cell from reporting the previous item.
                Glide.with(fragment).clear(holder.thumbnail)
                holder.thumbnail.setImageResource(R.drawable.img_blank)
                holder.thumbnail.setOnClickListener(null)
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: AppCompatImageView = view.findViewById(R.id.iv_thumbnail)
    }
}
