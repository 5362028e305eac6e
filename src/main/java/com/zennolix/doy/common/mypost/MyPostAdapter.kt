/*
 * Turns the display list held by the MyPostManager singleton into RecyclerView rows, with month
 * header rows and post thumbnail rows, and also acts as the StickyHeaderListener that finds and
 * binds the pinned header. Every count, view type and bind reads MyPostManager.instance directly,
 * so setPosts, addToLast and addToFirst only change that shared list and issue no notify calls of
 * their own. Binding the last row asks the listener for more data. A row tap converts its display
 * position to a data position before it reaches the listener. When allowSelection is true, every
 * non-header row uses the selection layout, and the selection is tracked by post id in
 * selectedIdSet.
 */
package com.zennolix.doy.common.mypost

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zennolix.doy.R
import com.zennolix.doy.common.ZoomActivity
import com.zennolix.doy.model.MyPostManager
import com.zennolix.doy.model.PostDisplayType
import com.zennolix.doy.utils.AppUtils
import com.zennolix.doy.utils.DoyUtils
import com.zennolix.page.PostListItem
import com.support.nam.DateTimeUtil
import java.util.HashSet

/**
 * allowSelection is fixed for the adapter's lifetime and decides which layout every non-header row
 * uses.
 */
class MyPostAdapter(val fragment: Fragment, val listener: MyPostAdapterListener, val allowSelection: Boolean):
        RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderListener {
    companion object {
        val TAG = DoyUtils.makeTag(MyPostAdapter::class.java)
        /**
         * onCreateViewHolder treats any type other than HEADER and ITEM as the selection layout.
         */
        val VIEWTYPE_HEADER = 1
        val VIEWTYPE_ITEM = 2
        val VIEWTYPE_SELECTION_ITEM = 3
    }

    /**
     * Highest position that has played the fade-in so far. It starts at -1 so that position 0
     * animates, and nothing shown here resets it.
     */
    var lastPosition = -1
    /**
     * Holds selected post ids rather than positions, so a post's checkmark depends only on its id.
     * The set also keeps each id at most once.
     */
    var selectedIdSet = HashSet<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEWTYPE_HEADER) {
            var view = LayoutInflater.from(fragment.context)
                .inflate(R.layout.item_my_post_header, parent, false)
            HeaderHolder(view)
        } else if (viewType == VIEWTYPE_ITEM) {
            var view = LayoutInflater.from(fragment.context)
                .inflate(R.layout.item_my_post, parent, false)
            ItemHolder(view)
        } else {
            var view = LayoutInflater.from(fragment.context)
                .inflate(R.layout.item_my_post_selection, parent, false)
            SelectionItemHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return MyPostManager.instance.getDisplayItemCount()
    }

    /**
     * A null display item makes the safe call yield null, so that position is typed as an item
     * row, not a header.
     */
    override fun getItemViewType(position: Int): Int {
        val postDisplayItem = MyPostManager.instance.getDisplayItem(position)
        return if (postDisplayItem?.type == PostDisplayType.HEADER) {
            VIEWTYPE_HEADER
        } else {
            if (allowSelection) {
                VIEWTYPE_SELECTION_ITEM
            } else {
                VIEWTYPE_ITEM
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Fires when the final row binds. For example, with 10 display items, binding position 9
        // calls onNeedMore. It fires again every time that row rebinds, so the listener must
        // tolerate repeated calls.
        if (position >= MyPostManager.instance.getDisplayItemCount() - 1) {
            listener.onNeedMore()
        }

        val postDisplayItem = MyPostManager.instance.getDisplayItem(position)
        if (postDisplayItem != null) {
            when (postDisplayItem.type) {
                PostDisplayType.HEADER -> {
                    // Safe casts mean a holder whose class does not match the item's type is
                    // skipped without error.
                    val headerHolder = holder as? HeaderHolder
                    headerHolder?.let {
                        it.title.text = DateTimeUtil.convertString(
                            AppUtils.yearMonthFormat(),
                            postDisplayItem.yearMonth
                        )
                    }
                }
                PostDisplayType.ITEM -> {
                    if (allowSelection) {
                        val itemHolder = holder as? MyPostAdapter.SelectionItemHolder
                        itemHolder?.let {
                            val post = postDisplayItem.postListItem
                            if (post != null) {

                                Glide.with(fragment)
                                    .load(post.thumbnailUrl)
                                    .placeholder(R.drawable.img_blank)
                                    .error(R.drawable.img_blank)
                                    .into(it.post)

                                // Gives each thumbnail a transition name unique per post, TAG +
                                // "_" + postId, and the same view is passed to
                                // ZoomActivity.startActivity.
                                it.post.let { postView ->
                                    ViewCompat.setTransitionName(postView, TAG + "_" + post.postId)
                                }

                                // Toggles the post's id in selectedIdSet, tells the listener, then
                                // rebinds this row so the checkmark below is redrawn from the set.
                                it.itemView.setOnClickListener {
                                    val displayPos = MyPostManager.instance.displayPosToDataPos(position)
                                    if (selectedIdSet.contains(post.postId)) {
                                        selectedIdSet.remove(post.postId)
                                        listener.onItemDeselected(displayPos)
                                    } else {
                                        selectedIdSet.add(post.postId)
                                        listener.onItemSelected(displayPos)
                                    }
                                    notifyItemChanged(position)
                                }

                                // The checkmark is recomputed from selectedIdSet on every bind, so
                                // a recycled holder never keeps another post's selected state.
                                val resId = if (selectedIdSet.contains(post.postId)) {
                                    R.drawable.img_selected
                                } else {
                                    R.drawable.img_deselected
                                }
                                it.checkmark.setImageResource(resId)

                                // The tap does nothing when the fragment has no activity or the
                                // post has no previewUrl.
                                it.zoom.setOnClickListener { _ ->
                                    val activity = fragment.activity
                                    val url = post.previewUrl
                                    if (activity != null && url != null) {
                                        ZoomActivity.startActivity(activity, it.post, post.thumbnailUrl, url)
                                    }
                                }
                            } else {
                                // With no post, the pending Glide load is cleared so an earlier
                                // request cannot land in this recycled view. The listeners are
                                // also removed so that tapping an empty row does nothing.
                                Glide.with(fragment).clear(it.post)
                                it.post.setImageResource(R.drawable.img_blank)
                                it.checkmark.setImageResource(R.drawable.img_deselected)
                                it.itemView.setOnClickListener(null);
                                it.zoom.setOnClickListener(null)
                            }
                        }
                    } else {
                        val itemHolder = holder as? MyPostAdapter.ItemHolder
                        itemHolder?.let {
                            val post = postDisplayItem.postListItem
                            if (post != null) {
                                Glide.with(fragment)
                                    .load(post.thumbnailUrl)
                                    .placeholder(R.drawable.img_blank)
                                    .error(R.drawable.img_blank)
                                    .into(it.post)

                                it.itemView.setOnClickListener {
                                    // Shadows the bound display position with the converted data
                                    // position that the listener expects.
                                    val position = MyPostManager.instance.displayPosToDataPos(position)
                                    listener.onItemClick(position)
                                }

                                // The pattern "d" yields the day of the month, so a post written
                                // on the 7th gives "7", which is then inserted into
                                // write_date_of_month.
                                val day = DateTimeUtil.convertString("d", post.writeDate)
                                it.date.text = fragment.getString(R.string.write_date_of_month, day)
                            } else {
                                Glide.with(fragment).clear(it.post)
                                it.post.setImageResource(R.drawable.img_blank)
                                it.itemView.setOnClickListener(null);
                            }
                        }
                    }
                }
            }
        }

        // Runs even when no display item was found, so empty rows fade in too.
        setAnimation(holder.itemView, position)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Stops any fade still running, so a view being recycled does not carry it into its next
        // bind.
        holder.itemView.clearAnimation()
    }

    private fun setAnimation(viewToAnimate: View, position: Int) {
        // Only positions beyond any already animated fade in, so scrolling back to earlier rows
        // shows them without animation.
        if (position > lastPosition) {
            val animation = AnimationUtils.loadAnimation(fragment.context, R.anim.recycler_item_fade_in)
            viewToAnimate.startAnimation(animation)
            lastPosition = position
        }
    }

    override fun isHeader(itemPosition: Int): Boolean {
        val postDisplayItem = MyPostManager.instance.getDisplayItem(itemPosition)
        return postDisplayItem?.type == PostDisplayType.HEADER
    }

    /**
     * Walks backward to the nearest header. For example, with headers at 0 and 5, item 7 checks 7,
     * 6 and 5 and returns 5. It returns 0 if no header is found, which includes a negative input.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var position = itemPosition
        while (position >= 0) {
            val postDisplayItem = MyPostManager.instance.getDisplayItem(position)
            if (postDisplayItem?.type == PostDisplayType.HEADER) {
                return position
            }
            position -= 1
        }
        return 0
    }

    /**
     * Uses the same layout as the in-list header row, so the pinned header matches it.
     */
    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.item_my_post_header
    }

    /**
     * Mirrors the HEADER branch of onBindViewHolder but looks up the title view by id, and blanks
     * the title when the position has no display item.
     */
    override fun bindHeaderData(header: View, headerPosition: Int) {
        val postDisplayItem = MyPostManager.instance.getDisplayItem(headerPosition)
        if (postDisplayItem != null) {
            header.findViewById<AppCompatTextView>(R.id.tv_header_title).text =
                DateTimeUtil.convertString(
                    AppUtils.yearMonthFormat(),
                    postDisplayItem.yearMonth
                )
        } else {
            header.findViewById<AppCompatTextView>(R.id.tv_header_title).text = ""
        }
    }

    /**
     * The id is just the position, so it does not follow a post when items are inserted before it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * These three methods only delegate to MyPostManager. The adapter keeps no copy of the list,
     * so the caller is responsible for notifying the RecyclerView.
     */
    fun setPosts(list: List<PostListItem>) {
        MyPostManager.instance.setPosts(list)
    }

    fun addToLast(list: List<PostListItem>) {
        MyPostManager.instance.addToLast(list)
    }

    fun addToFirst(list: List<PostListItem>) {
        MyPostManager.instance.addToFirst(list)
    }

    class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        var title: AppCompatTextView = view.findViewById(R.id.tv_header_title)
    }

    class SelectionItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val post: AppCompatImageView = view.findViewById(R.id.iv_select_post)
        val checkmark: AppCompatImageView = view.findViewById(R.id.iv_checkmark)
        val zoom: AppCompatImageButton = view.findViewById(R.id.btn_zoom)
    }

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val post: AppCompatImageView = view.findViewById(R.id.iv_post)
        val date : AppCompatTextView = view.findViewById(R.id.tv_date)
    }

}
