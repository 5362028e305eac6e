/*
 * Feeds a fixed palette of opaque ARGB colours into a RecyclerView as ColorCircleView swatches and
 * highlights the one equal to selectedColor. Background pickers get an extra transparent entry
 * first. Taps pass the colour to the listener lambda without changing selectedColor, so the owner
 * must set it to move the highlight.
 */
package com.zennolix.doy.compose.tools.color

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zennolix.doy.R

class CompColorAdapter(
    val context: Context, isBackground: Boolean, val listener: (Int) -> Unit
) : RecyclerView.Adapter<CompColorAdapter.ViewHolder>() {

    var selectedColor: Int? = null
        set(value) {
            // Only a real change triggers a full rebind, and setting null clears every highlight.
            val changed = field != value
            field = value
            if (changed) notifyDataSetChanged()
        }

    private val colors = arrayListOf(
        0xFFFFFFFF.toInt(), 0xFF000000.toInt(), 0xFF852B2B.toInt(), 0xFFC0511D.toInt(),
        0xFFED4C4C.toInt(), 0xFFF6834C.toInt(), 0xFFF1A400.toInt(), 0xFFFFCD39.toInt(),
        0xFFFAE7AF.toInt(), 0xFF6BBE77.toInt(), 0xFF64B3A2.toInt(), 0xFF2C7B6B.toInt(),
        0xFF93DDF8.toInt(), 0xFF5AC8F2.toInt(), 0xFF4AA6C9.toInt(), 0xFF0E4B7F.toInt(),
        0xFFBD6F9C.toInt(), 0xFFEB98C1.toInt(), 0xFFB99B87.toInt(), 0xFFE9E9E9.toInt(),
        0xFFA1A1AD.toInt(), 0xFF666676.toInt(), 0xFF494954.toInt(), 0xFF313139.toInt()
    )

    init {
        // This shifts every palette colour one position later, so black moves from index 1 to 2.
        // It also adds a 0 entry, which ColorCircleView draws as a checkerboard.
        if (isBackground) colors.add(0, 0x00000000)
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val colorCircle: ColorCircleView = view.findViewById(R.id.v_color_circle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.comp_item_color_circle, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val color = colors[position]
        holder.colorCircle.isSelected = selectedColor != null && color == selectedColor
        holder.colorCircle.color = color
        // Reports the colour value rather than the adapter position.
        holder.colorCircle.setOnClickListener { listener(color) }
    }

    override fun getItemCount(): Int = colors.size

    /**
     * The ARGB value itself is the id. Opaque colours have the top bit set, so they become
     * negative Longs, and transparent becomes 0.
     */
    override fun getItemId(position: Int): Long = colors[position].toLong()

    /**
     * Scans the same list the adapter shows, so the index already includes the transparent offset.
     * It returns the first match, or -1 when the colour is not in the palette.
     */
    fun getPositionOfColor(color: Int): Int {
        colors.forEachIndexed { index, i ->
            if (i == color) return index
        }
        return -1
    }
}
