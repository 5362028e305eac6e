/*
 * Lays out today's posts as one list of positions: a header at 0, top posts at 1 to 9, a second
 * header at 10, and latest posts from 11 onward. The data lives in the TodayPostManager singleton
 * rather than in the adapter. set, setTop and clear write to that manager and then call
 * notifyDataSetChanged, while getItemCount and getDisplayItem read from it. The companion helpers
 * give the span size and section for a position, and toTopPosition and toLatestPosition map
 * positions back to manager indexes. Cells fade in the first time a position beyond the highest
 * one seen so far is bound.
 */
package com.zennolix.doy.today

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zennolix.doy.R
import com.zennolix.doy.model.TodayPostManager
import com.zennolix.doy.model2.TodayListItem2
import com.support.nam.StringUtils

/**
 * 오늘의 화제 리스트 Adapter
 */
class TodayAdapter constructor(
    val context: Context,
    val listener: (position: Int, item: TodayListItem2) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        /** 오늘의 화제 상위 9개 개수  */
        const val TODAY_TOP_COUNT = 9
        /** Span 개수  */
        const val COLUMN_COUNT = 3

        private const val HEADER_VIEW_TYPE = 1
        private const val ITEM_VIEW_TYPE = 2

        /**
         * position 값의 SpanCount 값을 리턴한다.
         */
        fun getSpanCountOfPosition(position: Int): Int {
            // 0, 10 포지션인 경우 Header 이므로 3, 그 외는 1
            return if (position == 0 || position == TODAY_TOP_COUNT + 1) COLUMN_COUNT else 1
        }

        /**
         * position 값이 Top 데이터 위치인 지 체크
         */
        fun isInTop(position: Int): Boolean {
            // Positions 0 to 9 count as top, including the first header; position 10, the latest
            // header, does not.
            return position < TODAY_TOP_COUNT + 1
        }
    }

    /**
     * This holds the highest position animated so far. Starting at -1 lets position 0 animate, and
     * since it is never reset, rows that are reloaded later do not fade in again.
     */
    var lastPosition = -1

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val post: AppCompatImageView = view.findViewById<AppCompatImageView>(R.id.iv_post)
    }

    class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: AppCompatTextView =
            view.findViewById<AppCompatTextView>(R.id.tv_title)
    }

    /**
     * 재요청이 필요한 지 체크
     *
     * @return true 이면 다시 데이터 요청 필요함.
     */
    fun isNeedToReload(): Boolean {
        return TodayPostManager.instance.isNeedToReload
    }

    /**
     * Top 정보 존재 여부
     */
    fun isTopLoaded(): Boolean {
        return TodayPostManager.instance.topCount > 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == HEADER_VIEW_TYPE) {
             HeaderHolder(
                 LayoutInflater.from(context).inflate(
                     R.layout.item_today_header,
                     parent,
                     false
                 )
             )
        } else {
             ItemHolder(
                 LayoutInflater.from(context).inflate(
                     R.layout.item_today,
                     parent,
                     false
                 )
             )
        }
    }

    /**
     * 0 번째, 10 번째(10 = Top9 + 1) 는 Header.
     * 따라서 Top 9 + Latest 개수 + 2(Header)
     */
    override fun getItemCount(): Int {
        // The count always includes nine top slots and two headers, even when fewer top posts
        // exist. For example, 4 latest posts give 4 + 9 + 2 = 15 rows; empty top slots bind as
        // blank cells.
        return TodayPostManager.instance.count + TODAY_TOP_COUNT + 2
    }

    /**
     * 0, 10 포지션은 Header, 그 외는 아이템
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 || position == TODAY_TOP_COUNT + 1) HEADER_VIEW_TYPE else ITEM_VIEW_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderHolder) {
            holder.title.setText(
                context.getString(if (position == 0) R.string.today_header_top9 else R.string.today_header_latest))
        } else if (holder is ItemHolder) {
            val item = getDisplayItem(position)
            val thumbnailUrl = item?.thumbnailUrl ?: ""
            // A cell with no item or an empty URL shows the blank image and has no click listener.
            // Glide clear cancels any load still pending from the recycled holder's previous
            // binding, so that load cannot overwrite the blank.
            if (item != null && !StringUtils.isNullOrEmpty(thumbnailUrl)) {
                Glide.with(context).load(thumbnailUrl)
                    .placeholder(R.drawable.img_blank)
                    .error(R.drawable.img_blank)
                    .into(holder.post)
                holder.itemView.setOnClickListener {
                    listener.invoke(position, item)
                }
            } else {
                Glide.with(context).clear(holder.post)
                holder.post.setImageResource(R.drawable.img_blank)
                holder.itemView.setOnClickListener(null)
            }
        } else {
            // Ignore
        }

        setAnimation(holder.itemView, position)
    }

    private fun getDisplayItem(position: Int): TodayListItem2? {
        return if (position == 0 || position == TODAY_TOP_COUNT + 1) {
            // Header 인 경우 null
            null
        } else if (position < TODAY_TOP_COUNT + 1) {
            // Position 1 maps to top index 0, and position 9 maps to top index 8.
            TodayPostManager.instance.getTop(position - 1)
        } else {
            // Position 11 maps to latest index 0; the 2 skips both header rows.
            TodayPostManager.instance.get(position - TODAY_TOP_COUNT - 2)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // This stops a fade that is still running when the view leaves the window, so a recycled
        // view does not carry on an old animation.
        holder.itemView.clearAnimation()
    }

    private fun setAnimation(viewToAnimate: View, position: Int) {
        if (position > lastPosition) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.recycler_item_fade_in)
            viewToAnimate.startAnimation(animation)
            lastPosition = position
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun set(list: List<TodayListItem2>) {
        TodayPostManager.instance.setAll(list)
        notifyDataSetChanged()
    }

    fun setTop(list: List<TodayListItem2>) {
        TodayPostManager.instance.setTopAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        TodayPostManager.instance.clear()
        notifyDataSetChanged()
    }

    fun toLatestPosition(position: Int): Int {
        // This is the inverse of the latest mapping in getDisplayItem: position 11 gives 0, and
        // the header at 10 gives -1.
        return position - TODAY_TOP_COUNT - 2
    }

    fun toTopPosition(position: Int): Int {
        // Position 1 gives top index 0, and the header at 0 gives -1.
        return position - 1
    }

}
