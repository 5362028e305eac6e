/*
 * Shows the home screen's today section as a fixed list of two rows: row 0 holds up to three top
 * thumbnails and row 1 up to six latest thumbnails. setAll copies both lists into the adapter's
 * own lists and refreshes every row. Binding then reads those lists by index, so items past the
 * third or sixth are never shown. Tapping a row reports its position (0 or 1) to the listener,
 * each bound row fades in, and the animation is cleared when the row leaves the window.
 */
package com.zennolix.doy.home.daypost

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zennolix.doy.R
import com.zennolix.doy.model2.TodayListItem2

class HomeTodayAdapter(val context: Context,
                        val fragment: Fragment,
                        val listener: (pos:Int) -> Unit):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder.
     */
    companion object {
        private const val TYPE_TOP3 = 1
        private const val TYPE_LATEST6 = 2
    }

    /**
     * This is a val fixed at -1, so in setAnimation every bound position (0 or 1) passes the check
     * and the row fades in on each bind.
     */
    private val lastPosition = -1

    private val top3 = ArrayList<TodayListItem2>()
    private val latest6 = ArrayList<TodayListItem2>()


    /**
     * Any view type other than TYPE_TOP3 gets the latest layout, which matches getItemViewType,
     * since it only ever returns these two types.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_TOP3) {
            val v = LayoutInflater.from(context).inflate(R.layout.item_today_top3, parent, false)
            return  Top3ViewHolder(v)
        }

        val v = LayoutInflater.from(context).inflate(R.layout.item_today_latest, parent, false)
        return Latest6ViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Top3ViewHolder) {
            val imageViews = arrayOf(
                holder.image1, holder.image2, holder.image3
            )

            // getOrNull gives null when top3 is short: with two items, image3 loads null and Glide
            // shows img_blank instead of a picture left over from a recycled view.
            for ((index, iv) in imageViews.withIndex()) {
                Glide.with(fragment)
                    .load(top3.getOrNull(index)?.thumbnailUrl)
                    .placeholder(R.drawable.img_blank)
                    .error(R.drawable.img_blank)
                    .into(iv)
            }
        } else if (holder is Latest6ViewHolder) {
            val imageViews = arrayOf(
                holder.image1, holder.image2, holder.image3,
                holder.image4, holder.image5, holder.image6
            )

            for ((index, iv) in imageViews.withIndex()) {
                Glide.with(fragment)
                    .load(latest6.getOrNull(index)?.thumbnailUrl)
                    .placeholder(R.drawable.img_blank)
                    .error(R.drawable.img_blank)
                    .into(iv)
            }
        }
        // The listener gets the position captured at bind time, which stays correct because the
        // row count never changes from 2.
        holder.itemView.setOnClickListener {
            listener(position)
        }

        setAnimation(holder.itemView, position)
    }

    private fun setAnimation(viewToAnimate: View, position: Int) {
        if (position > lastPosition) {
            val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.recycler_item_fade_in)
            viewToAnimate.startAnimation(animation)
        }
    }

    /**
     * Always two rows, even before setAll has been called; in that case every image shows
     * img_blank.
     */
    override fun getItemCount(): Int {
        return 2
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_TOP3 else TYPE_LATEST6
    }

    class Top3ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image1 = view.findViewById<AppCompatImageView>(R.id.iv_top1)
        val image2 = view.findViewById<AppCompatImageView>(R.id.iv_top2)
        val image3 = view.findViewById<AppCompatImageView>(R.id.iv_top3)
    }

    class Latest6ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image1 = view.findViewById<AppCompatImageView>(R.id.iv_post1)
        val image2 = view.findViewById<AppCompatImageView>(R.id.iv_post2)
        val image3 = view.findViewById<AppCompatImageView>(R.id.iv_post3)

        val image4 = view.findViewById<AppCompatImageView>(R.id.iv_post4)
        val image5 = view.findViewById<AppCompatImageView>(R.id.iv_post5)
        val image6 = view.findViewById<AppCompatImageView>(R.id.iv_post6)
    }

    fun setAll(top3: List<TodayListItem2>, latest6: List<TodayListItem2>) {
        this.top3.clear()
        this.top3.addAll(top3)

        this.latest6.clear()
        this.latest6.addAll(latest6)
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Stops a fade-in that is still running when the row leaves the window, so a reused view does
     * not start in the middle of the animation.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.clearAnimation()
    }
}
