/*
 * Shows font thumbnails in a RecyclerView, with each row built from ItemFont2Binding. Each bind
 * loads the font's thumbnail through Glide, tied to the fragment, and dims fonts that are not
 * installed. It passes a tap on any font, installed or not, to the listener.
 */
package com.zennolix.doy.compose.popover

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zennolix.doy.R
import com.zennolix.doy.compose.popover.base.CategoryItemAdapter
import com.zennolix.doy.compose.popover.base.CategoryItemClickListener
import com.zennolix.doy.databinding.ItemFont2Binding
import com.zennolix.doy.model2.FontInfo2

class FontAdapter(context: Context, fragment: Fragment, listener: CategoryItemClickListener?) : CategoryItemAdapter<FontInfo2, FontAdapter.ViewHolder>(context, fragment, listener) {

    class ViewHolder(binding: ItemFont2Binding) : RecyclerView.ViewHolder(binding.root) {
        val thumbnail: AppCompatImageView = binding.ivThumbnail
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with the parent's context, and passes false for attaching because RecyclerView
        // adds the row itself.
        val binding = ItemFont2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: FontInfo2? = items?.get(position)
        item?.let { font ->
            Glide.with(fragment).load(font.thumbnailUrl)
                    .placeholder(R.drawable.img_blank)
                    .error(R.drawable.img_blank)
                    .into(holder.thumbnail)

            // Set on every bind so that a recycled row from a not-installed font does not stay
            // dimmed at 0.3 for an installed one.
            holder.thumbnail.alpha = if (font.isInstalled) 1.0f else 0.3f

            holder.thumbnail.setOnClickListener {
                listener?.onClick(font)
            }
        }
    }
}
