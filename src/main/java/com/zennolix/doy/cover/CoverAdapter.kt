/*
 * Lists cover parts as previews sized to their paper dimensions, highlights one target row and
 * reports taps to a listener. setData replaces the whole list, selectTarget moves the highlight,
 * and updateItem swaps one part's cover and redraws only that row.
 */
package com.zennolix.doy.cover

import android.content.Context
import android.util.SizeF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zennolix.doy.databinding.ItemCoverBinding
import com.zennolix.doy.model2.BookCover2
import com.zennolix.doy.model2.CoverPart
import com.zennolix.doy.utils.postImage
import kotlin.math.roundToInt

class CoverAdapter(
    val context: Context,
    val listener: CoverAdapterListener
) : RecyclerView.Adapter<CoverAdapter.ViewHolder>() {
    private val items = arrayListOf<CoverPartData>()
    /**
     * Position of the highlighted row; -1 highlights no row.
     */
    private var targetItem = -1

    companion object {
        const val TAG = "CoverAdapter"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCoverBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        // Each cover part has its own view type id, so RecyclerView reuses holders only among rows
        // of the same part.
        return items[position].type.id
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Paper size values are rounded to whole pixels, so 120.6 by 80.4 becomes 121 by 80.
        holder.preview.layoutParams.width = item.paperSize.width.roundToInt()
        holder.preview.layoutParams.height = item.paperSize.height.roundToInt()

        holder.blueVeil.visibility = if (position == targetItem) View.VISIBLE else View.INVISIBLE

        // The position is captured at bind time; tapping the preview selects the part, while
        // tapping the surrounding container deselects.
        holder.preview.setOnClickListener {
            listener.itemSelected(position, item.type)
        }
        holder.container.setOnClickListener {
            listener.itemDeselected()
        }

        // Image
        val preview = item.cover?.previewUrl
        if (!preview.isNullOrBlank()) {
            holder.preview.postImage(context, preview)
        } else {
            holder.preview.setImageDrawable(null)
            holder.preview.setBackgroundColor(item.bgColor)
        }

        // Texts
        holder.name.text = item.type.displayName(context)
    }

    override fun getItemCount() = items.size

    fun setData(parts: List<CoverPartData>) {
        items.clear()
        items.addAll(parts)
        notifyDataSetChanged()
    }

    fun selectTarget(position: Int) {
        this.targetItem = position
        notifyDataSetChanged()
    }

    fun updateItem(type: CoverPart, cover: BookCover2?) {
        val index = items.indexOfFirst { it.type == type }
        // Only the first row with that type is updated; an unknown type changes nothing.
        if (index > -1) {
            items[index].cover = cover
            notifyItemChanged(index)
        }
    }

    data class CoverPartData(
        val type: CoverPart,
        val paperSize: SizeF,
        var cover: BookCover2?,
        var bgColor: Int
    )

    class ViewHolder(binding: ItemCoverBinding) : RecyclerView.ViewHolder(binding.root) {
        val container = binding.container
        val preview = binding.ivPreview
        val blueVeil = binding.vBlue
        val name = binding.tvName
    }
}
