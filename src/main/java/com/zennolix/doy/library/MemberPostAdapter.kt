/*
 * Adapter for a RecyclerView that shows one card per member, with up to six post thumbnails, an
 * avatar, a name and a post count. Callers fill it through set or clear, which replace the whole
 * list and redraw every row. onBindViewHolder loads the images with Glide and tells the listener
 * when a card with posts is clicked. A fade-in plays only for positions beyond the furthest one
 * already animated, tracked in lastPosition.
 */
package com.zennolix.doy.library

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zennolix.doy.R
import com.zennolix.doy.model2.MemberPost
import com.support.nam.StringUtils
import com.support.nam.widget.NCircleImageView

class MemberPostAdapter(val context: Context,
                        val listener: (position: Int, data: MemberPost) -> Unit) : RecyclerView.Adapter<MemberPostAdapter.ViewHolder>() {

    private val items = arrayListOf<MemberPost>()
    /**
     * Highest position that has played the fade-in. At -1, position 0 animates on its first bind;
     * set and clear leave it unchanged.
     */
    private var lastPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_member_post, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        // Captured here so the click handler below checks the count from this bind.
        val totalSize = item.posts?.size ?: 0

        // Holders are recycled, so each unused slot must be cleared or it keeps the previous
        // member's image. With 2 posts, slots 0 and 1 load and slots 2 to 5 are cleared. Posts
        // past the sixth are never shown but still count in the total.
        item.posts?.let { posts->
            for (i in 0..5) {
                // Posts
                if (i < posts.size && StringUtils.isNullOrEmpty(posts[i].thumbnailUrl).not()) {
                    Glide.with(context)
                        .load(posts[i].thumbnailUrl!!)
                        .placeholder(R.drawable.img_blank)
                        .error(R.drawable.img_blank)
                        .into(holder.posts[i])
                } else {
                    Glide.with(context).clear(holder.posts[i])
                    holder.posts[i].setImageResource(android.R.color.transparent)
                }
            }

        } ?: kotlin.run {
            // A null posts list blanks all six slots.
            holder.posts.forEach {
                Glide.with(context).clear(it)
                it.setImageResource(android.R.color.transparent)
            }
        }

        // Avatar
        item.avatar?.let {
            Glide.with(context)
                .load(it)
                .placeholder(R.drawable.img_default_profile)
                .error(R.drawable.img_default_profile)
                .into(holder.avatar)
        } ?: kotlin.run{
            // The clear cancels any pending load from an earlier bind, so it cannot overwrite the
            // default image.
            Glide.with(context).clear(holder.avatar)
            holder.avatar.setImageResource(R.drawable.img_default_profile)
        }

        // Nickname
        holder.nickname.text = item.name

        // Count
        holder.postCount.text = "(${item.posts?.size ?: 0}${context.getString(R.string.unit_post)})"

        // Click
        holder.cardView.setOnClickListener {
            // Clicks on members with no posts are ignored. The position passed is the one captured
            // at bind time.
            if (totalSize > 0) {
                listener.invoke(position, item)
            }
        }
        setAnimation(holder.itemView, position)
    }

    override fun getItemCount(): Int = items.size

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Stops a half-played fade on a view that may be reused.
        holder.itemView.clearAnimation()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardView: CardView = view.findViewById(R.id.cv_container)
        val posts = arrayOf(
            view.findViewById<AppCompatImageView>(R.id.iv_post1),
            view.findViewById<AppCompatImageView>(R.id.iv_post2),
            view.findViewById<AppCompatImageView>(R.id.iv_post3),
            view.findViewById<AppCompatImageView>(R.id.iv_post4),
            view.findViewById<AppCompatImageView>(R.id.iv_post5),
            view.findViewById<AppCompatImageView>(R.id.iv_post6)
        )
        val avatar: AppCompatImageView = view.findViewById<NCircleImageView>(R.id.iv_avatar)
        val nickname: AppCompatTextView = view.findViewById(R.id.tv_nickname)
        val postCount: AppCompatTextView = view.findViewById(R.id.tv_post_count)
    }

    private fun setAnimation(viewToAnimate: View, position: Int) {
        // Scrolling down through positions 0 to 7 fades each one in. Scrolling back to 3 does not,
        // since 3 is not above 7.
        if (position > lastPosition) {
            val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.recycler_item_fade_in)
            viewToAnimate.startAnimation(animation)
            lastPosition = position
        }
    }

    /**
     * A null list leaves the adapter empty.
     */
    fun set(list: List<MemberPost>?) {
        items.clear()
        list?.let {
            items.addAll(it)
        }
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }
}
