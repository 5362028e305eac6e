/*
 * Binds StoreComment objects to rows showing avatar, name, text, date, a five-star rating and a
 * delete button. setData replaces the list sorted by descending id. An optional maxDisplayCount
 * above 0 limits how many rows are shown, while totalItemCount keeps the full size. Tapping delete
 * only forwards the comment to the CommentAdapterListener; the listener decides whether to call
 * removeComment, which finds the comment by equality rather than by its bound position. Rows fade
 * in the first time a position beyond any shown before is bound.
 */
package com.zennolix.doy.home.daybook

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zennolix.doy.R
import com.zennolix.doy.model2.StoreComment
import com.support.nam.StringUtils
import com.support.nam.widget.NCircleImageView
import kotlin.math.max
import kotlin.math.min

class CommentAdapter(
    val context: Context,
    val accountId: Long,
    private val maxDisplayCount: Int = 0,
    val listener: CommentAdapterListener?
) : RecyclerView.Adapter<CommentAdapter.ViewHolder>() {

    /**
     * Kept in descending id order by setData; removeComment deletes from it in place.
     */
    private var items = ArrayList<StoreComment>()
    /**
     * The highest position animated so far; starting at -1 lets position 0 animate first.
     */
    private var lastPosition = -1

    /**
     * For example, a cap of 3 over 10 comments shows 3 rows, while a cap of 0 shows all 10.
     */
    override fun getItemCount(): Int = if (maxDisplayCount > 0) items.size.coerceAtMost(maxDisplayCount) else items.size
    val totalItemCount: Int get() = items.size

    private fun setAnimation(viewToAnimate: View, position: Int) {
        // Scrolling back to earlier rows does not replay the fade.
        if (position > lastPosition) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.recycler_item_fade_in)
            viewToAnimate.startAnimation(animation)
            lastPosition = position
        }
    }

    // Setting data to list and notifying to adapter
    fun setData(comments: List<StoreComment>) {
        with(items) {
            clear()
            // Copies into the adapter's own list, so later changes to the caller's list do not
            // reach it.
            comments.sortedByDescending { it.id }.forEach { comment -> add(comment) }
        }
        notifyDataSetChanged()
    }

    fun removeComment(pos: Int, comment: StoreComment) {
        // The position captured at bind time may be stale after earlier removals
        val index = items.indexOf(comment)
        // A comment that is not found is ignored. For example, with a cap of 3 and 5 comments,
        // removing one leaves 4, so row 2 is reported inserted for the comment that was fourth.
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
            // Under a cap, the next comment moves up into the last shown row.
            if (maxDisplayCount in 1..items.size) notifyItemInserted(maxDisplayCount - 1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_book_comment, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: StoreComment = items[position]
        // For a missing avatar, any pending Glide load on the recycled view is cleared first, so
        // an older image cannot land on this row.
        if (!StringUtils.isNullOrEmpty(item.avatar)) {
            Glide.with(context).load(item.avatar)
                .placeholder(R.drawable.img_default_profile).error(R.drawable.img_default_profile).into(holder.profile)
        } else {
            Glide.with(context).clear(holder.profile)
            holder.profile.setImageResource(R.drawable.img_default_profile)
        }
        holder.nickname.text = item.name.trim()
        holder.content.text = item.contentText.trim()
        holder.date.text = item.createDate.trim()

        // liked is clamped to 0..5; for example, 3 gives three filled stars then two empty, and 8
        // gives five filled.
        val numberOfStars = max(min(item.liked, 5), 0)
        val rateFilled = "\u2605\u2605\u2605\u2605\u2605".substring(0, numberOfStars)
        val rateEmpty = "\u2606\u2606\u2606\u2606\u2606".substring(numberOfStars)
        holder.rating.text = rateFilled + rateEmpty

        // INVISIBLE rather than GONE keeps the row layout the same whether or not the button
        // shows.
        holder.deleteBtn.visibility = if (accountId <= 0L || item.userId != accountId) View.INVISIBLE else View.VISIBLE
        holder.deleteBtn.setOnClickListener {
            // Passes the bound position and the comment; removeComment relies on the comment, not
            // this position.
            listener?.deleteItem(position, item)
        }
        setAnimation(holder.itemView, position)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val profile: AppCompatImageView
        val nickname: AppCompatTextView
        val content: AppCompatTextView
        val date: AppCompatTextView
        val rating: AppCompatTextView
        val deleteBtn: AppCompatButton

        init {
            // NCircleImageView is stored in an AppCompatImageView field, so it must extend that
            // type.
            profile = view.findViewById<NCircleImageView>(R.id.iv_profile)
            nickname = view.findViewById(R.id.tv_nickname)
            content = view.findViewById(R.id.tv_content)
            date = view.findViewById(R.id.tv_date)
            deleteBtn = view.findViewById(R.id.btn_delete)
            rating = view.findViewById(R.id.tv_rating)
        }
    }

}
