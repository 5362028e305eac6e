/*
 * Binds a RecyclerView of book preview spreads, where each PreviewBookPage gives a left and a
 * right page number drawn side by side. Page 0 and maxPageNum + 1 are fillers, and the first and
 * last real pages get fixed artwork. Every other page loads its thumbnail with Glide. Items live
 * in the caller's own ArrayList, which clear and add change in place.
 */
package com.zennolix.doy.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zennolix.doy.R
import com.zennolix.doy.common.Common
import com.zennolix.doy.model.PreviewBookPage
import com.zennolix.doy.utils.DoyUtils
import com.support.nam.StringUtils

class PagePreviewAdapter(
        val context: Context,
        val maxPageNum: Int,
        val isEditable: Boolean,
        val items: ArrayList<PreviewBookPage>
) : RecyclerView.Adapter<PageViewHolder>() {
    companion object {
        private val TAG = DoyUtils.makeTag(PagePreviewAdapter::class.java)
    }
    /**
     * Width of one page in pixels, 40% of the RecyclerView width. It stays 0 until a parent with
     * nonzero width is seen, and every bound height is 0 while it does.
     */
    private var oneSideWidth: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        Log.d(TAG, "sks temp onCreateViewHolder\uac00 \ud638\ucd9c\ub418\uc5c8\uc2b5\ub2c8\ub2e4.")
        val v = LayoutInflater.from(context).inflate(R.layout.item_bookinfo_preview, parent, false)
        // One page takes 40% of the list width, measured once
        if (oneSideWidth == 0) {
            oneSideWidth = Math.round(parent.width * 0.4f)
        }
        return PageViewHolder(v)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        Log.d(TAG, "sks temp onBindViewHolder\uac00 \ud638\ucd9c\ub418\uc5c8\uc2b5\ub2c8\ub2e4.")
        val page = items[position]
        val width = oneSideWidth.toFloat()
        // With a 1000px wide list, width is 400: the page area is PAPER_RATIO * 400 tall and the
        // whole row is 640.
        holder.layoutPage.layoutParams.height = (Common.PAPER_RATIO * width).toInt()
        holder.itemView.layoutParams.height = (width * 1.6f).toInt()
        // Reset every visibility, since a holder keeps the state of whichever spread it showed
        // last.
        holder.leftPage.visibility = View.VISIBLE
        holder.rightPage.visibility = View.VISIBLE
        holder.leftEmpty.visibility = View.INVISIBLE
        holder.rightEmpty.visibility = View.INVISIBLE
        // A reused holder may still have a thumbnail load and border from its previous page.
        Glide.with(context).clear(holder.imgLeft)
        Glide.with(context).clear(holder.imgRight)
        holder.imgLeft.background = null
        holder.imgRight.background = null

        val leftPageNo = page.leftPageNo
        // Page 0 is the filler before the first page
        if (leftPageNo == 0) {
            holder.leftPageNo.text = ""
            // Below 64 pages the filler is hidden; from 64 on, it shows a fixed image instead.
            if (maxPageNum < 64) {
                holder.leftPage.visibility = View.INVISIBLE
            } else {
                holder.imgLeft.setImageResource(R.drawable.img_preview_fixed)
            }
        } else if (leftPageNo == maxPageNum) {
            holder.imgLeft.setImageResource(R.drawable.img_preview_fixed_info)
            holder.leftPageNo.text = leftPageNo.toString()
        } else {
            // The load starts even for an empty URL; the empty label set below covers that case.
            Glide.with(context)
                    .load(page.leftBookPageThumbnailUrl())
                    .placeholder(R.drawable.img_preview_empty2)
                    .error(R.drawable.img_preview_empty2)
                    .into(holder.imgLeft)
            holder.imgLeft.setBackgroundResource(R.drawable.bg_cover_line)
            holder.leftPageNo.text = leftPageNo.toString()
            if (StringUtils.isNullOrEmpty(page.leftBookPageThumbnailUrl())) {
                holder.leftEmpty.visibility = View.VISIBLE
                // Editable books call a missing thumbnail empty; others show it as still
                // processing.
                holder.leftEmpty.setText(if (isEditable) R.string.bookinfo_page_empty else R.string.bookinfo_page_processing)
            }
        }

        val rightPageNo = page.rightPageNo
        // Page maxPageNum + 1 is the filler after the last page
        if (1 == rightPageNo) {
            holder.imgRight.setImageResource(R.drawable.img_preview_fixed_title)
            holder.rightPageNo.text = rightPageNo.toString()
        } else if (rightPageNo == maxPageNum + 1) {
            holder.rightPageNo.text = ""
            if (maxPageNum < 64) {
                holder.rightPage.visibility = View.INVISIBLE
            } else {
                holder.imgRight.setImageResource(R.drawable.img_preview_fixed)
            }
        } else {
            Glide.with(context)
                    .load(page.rightBookPageThumbnailUrl())
                    .placeholder(R.drawable.img_preview_empty2)
                    .error(R.drawable.img_preview_empty2)
                    .into(holder.imgRight)
            holder.imgRight.setBackgroundResource(R.drawable.bg_cover_line)
            holder.rightPageNo.text = rightPageNo.toString()
            if (StringUtils.isNullOrEmpty(page.rightBookPageThumbnailUrl())) {
                holder.rightEmpty.visibility = View.VISIBLE
                holder.rightEmpty.setText(if (!isEditable) R.string.bookinfo_page_processing else R.string.bookinfo_page_empty)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun clear() {
        // Neither clear nor add notifies the adapter, so the caller has to do that after changing
        // items.
        items.clear()
    }

    fun add(previewBookPage: PreviewBookPage) {
        items.add(previewBookPage)
    }
}
