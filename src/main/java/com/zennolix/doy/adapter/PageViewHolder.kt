/*
 * Holds the views of one item_bookinfo_preview row, looked up once when the holder is created so
 * PagePreviewAdapter can rebind them without searching again.
 */
package com.zennolix.doy.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zennolix.doy.R
import com.support.nam.widget.NTextView

class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imgLeft: ImageView = view.findViewById(R.id.imgLeft)
    val imgRight: ImageView = view.findViewById(R.id.imgRight)
    val layoutPage: LinearLayout = view.findViewById(R.id.layoutPage)
    val leftPageNo: NTextView = view.findViewById(R.id.tvLeftPageNo)
    val rightPageNo: NTextView = view.findViewById(R.id.tvRightPageNo)
    val leftEmpty: TextView = view.findViewById(R.id.tvLeftEmpty)
    val rightEmpty: TextView = view.findViewById(R.id.tvRightEmpty)
    /**
     * Whole left and right page containers; PagePreviewAdapter hides one for a filler page when
     * the book has fewer than 64 pages.
     */
    val leftPage: RelativeLayout = view.findViewById(R.id.layout_page_left)
    val rightPage: RelativeLayout = view.findViewById(R.id.layout_page_right)
}
