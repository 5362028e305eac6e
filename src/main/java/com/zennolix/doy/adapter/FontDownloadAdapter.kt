/*
 * Binds FontInfo2 items to font rows, each with a preview image and a status view whose tap passes
 * the item to a Config.OnClickFont. FontManager decides for each row whether the status view is
 * enabled.
 */
package com.zennolix.doy.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zennolix.doy.Config
import com.zennolix.doy.R
import com.zennolix.doy.model.FontManager
import com.zennolix.doy.model2.FontInfo2
import com.support.nam.StringUtils
import com.support.nam.recyclerview.RecyclerArrayAdapter
import com.support.nam.widget.NImageView
import com.support.nam.widget.NTextView

class FontDownloadAdapter(private val mClickItemListener: Config.OnClickFont) : RecyclerArrayAdapter<FontInfo2?, RecyclerView.ViewHolder?>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fontdownload, parent, false)
        return DefaultViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Null items are skipped, so the holder keeps whatever it last showed.
        item?.let { (holder as DefaultViewHolder).bind(it, mClickItemListener) }
    }

    internal class DefaultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val context: Context = view.context
        private val tvStatus: NTextView =  view.findViewById(R.id.tvStatus)
        private val imgFont = view.findViewById<NImageView>(R.id.imgFont)
        internal fun bind(item: FontInfo2, listener: Config.OnClickFont?) {
            // Items without a localized preview get their image cleared, so a recycled holder
            // does not keep the image of an earlier font.
            if (StringUtils.isNullOrEmpty(item.getLocalizedPreviewUrl())) Glide.with(context).clear(imgFont)
            else Glide.with(context).load(item.getLocalizedPreviewUrl()).into(imgFont)
            // The status view is enabled only when FontManager does not report the file as a local
            // font; a disabled view does not pass taps to its click listener, so only fonts still
            // needing a download reach the callback.
            val needDownload = !FontManager.instance.isLocalFont(item.fileName, true)
            tvStatus.isEnabled = needDownload
            // With a null listener, taps do nothing.
            tvStatus.setOnClickListener {
                listener?.onClickFont(item)
            }
        }
    }
}
