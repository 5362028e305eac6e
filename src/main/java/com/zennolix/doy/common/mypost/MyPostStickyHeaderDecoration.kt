package com.zennolix.doy.common.mypost

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the header of the topmost row drawn at the top of the list; the next header, when it
 * scrolls up to it, pushes it out.
 */
class MyPostStickyHeaderDecoration(private val listener: StickyHeaderListener) :
    RecyclerView.ItemDecoration() {

    /** One header view per header layout, bound again on every draw. */
    private val headerViews = HashMap<Int, View>()

    /**
     * This draws over the rows, after they are drawn.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // The first child is the topmost row on screen; with no rows, or a top row leaving the
        // adapter, nothing is drawn.
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return

        val headerPosition = listener.getHeaderPositionForItem(topPosition)
        val header = getHeaderView(parent, headerPosition)

        // A later header whose top lies within the sticky header moves it up by the overlap.
        var offset = 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Only a header below the top edge and within the sticky header's height pushes.
            // Example: a header 40 px high and the next header's top at 25 give offset -15, so the
            // sticky header ends where the next one begins.
            if (position != RecyclerView.NO_POSITION && position > headerPosition &&
                listener.isHeader(position) && child.top > 0 && child.top < header.height) {
                offset = child.top - header.height
                break
            }
        }

        c.save()
        c.translate(0f, offset.toFloat())
        header.draw(c)
        c.restore()
    }

    /**
     * This reuses the cached view for the layout and binds it to the header's data. It then
     * measures the view to the list's width less padding, at its own height, and lays it out here,
     * since the view is never added to the list.
     */
    private fun getHeaderView(parent: RecyclerView, headerPosition: Int): View {
        val layoutResId = listener.getHeaderLayout(headerPosition)
        val header = headerViews.getOrPut(layoutResId) {
            LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        }
        listener.bindHeaderData(header, headerPosition)

        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec, parent.paddingLeft + parent.paddingRight, header.layoutParams.width)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec, parent.paddingTop + parent.paddingBottom, header.layoutParams.height)
        header.measure(childWidthSpec, childHeightSpec)
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
        return header
    }
}
