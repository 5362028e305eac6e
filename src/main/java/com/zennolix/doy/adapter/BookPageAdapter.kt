/*
 * Shows a book's pages in a RecyclerView, one row per page plus one extra row, reading pages from
 * BookManager.instance and turning taps into BookPageAdapterListener calls. A tap on an inner row
 * makes it the target, which fades in the PullPushMenu. The menu calls back through
 * PullPushMenuListener to push or pull pages around that target. The adapter then mirrors each
 * successful BookManager change with item notifications. The target held in targetPageNo drives
 * the menu items, the blue highlight and the range of rows rebound after a move.
 */
package com.zennolix.doy.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.zennolix.doy.R
import com.zennolix.doy.common.ZoomActivity
import com.zennolix.doy.model2.BookManager
import com.zennolix.doy.model2.NewBookPageType
import com.zennolix.doy.utils.DoyUtils
import com.zennolix.doy.utils.ItemClickSupport
import com.zennolix.doy.utils.postImage
import com.zennolix.doy.widget.PullPushMenu
import com.zennolix.doy.widget.PullPushMenuListener
import com.zennolix.page.PostListItem
import com.support.nam.StringUtils

class BookPageAdapter(
    val context: Context,
    val bookId: Long,
    val pageMenu: PullPushMenu
) :
    RecyclerView.Adapter<BookPageAdapter.ViewHolder>(),
        PullPushMenuListener {

    /**
     * Position of the selected row, or 0 when none is selected; every assignment also refreshes
     * the menu with the new target and the page count, itemCount - 2.
     */
    private var targetPageNo = 0
        set(value) {
            field = value
            pageMenu.updateMenuItems(value, itemCount - 2)
        }
    private var recyclerView: RecyclerView? = null
    /**
     * Toggling insert mode rebinds every row so each content page's insert button shows or hides,
     * and drops any pending target.
     */
    var isInsert: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
            pendedTargetPageNo = -1
        }
    var listener: BookPageAdapterListener? = null
    var pendedTargetPageNo: Int = -1
    /**
     * True exactly while a target is set; clicks only select positions 2 and up, so 0 can mean no
     * selection.
     */
    val isMenuShowed: Boolean
        get() = targetPageNo > 0

    init {
        // Registered at once so push, pull and close from the menu reach this adapter.
        pageMenu.listener = this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_book_page, parent, false)
        return ViewHolder(view)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        ItemClickSupport.addTo(recyclerView)
                .setOnItemClickListener(object : ItemClickSupport.OnItemClickListener {
                    override fun onItemClicked(recyclerView: RecyclerView, position: Int, view: View?) {
                        // Only rows inside the first two and the last two positions can be
                        // selected; with 10 pages itemCount is 12, and positions 2 through 9
                        // qualify.
                        if (position > 1 && position < itemCount - 2) {
                            setTarget(position)
                        }
                    }

                    override fun onItemDoubleClicked(recyclerView: RecyclerView, position: Int, v: View?) {
                        val iv = v?.findViewById<ImageView>(R.id.iv_page)
                        // The position is shifted to a page index before lookup; the context is
                        // cast to Activity for the zoom screen, and nothing opens without a post,
                        // an image view and a preview URL.
                        val post = BookManager.instance.getPage(toIdx(position))?.post
                        if (post != null && iv != null && post.previewUrl != null) {
                            ZoomActivity.startActivity(context as Activity, iv, post.thumbnailUrl, post.previewUrl)
                        }
                    }
                })
    }

    override fun getItemCount(): Int {
        // With 10 pages there are rows 0 to 11, and row p asks BookManager for page p - 1.
        val count =  BookManager.instance.totalPageCount
        return count + 2
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemIdx = toIdx(position)
        val item = BookManager.instance.getPage(itemIdx)

        if (item != null) {
            holder.page.visibility = View.VISIBLE
            holder.changePageCount.visibility = View.INVISIBLE
            holder.pageNo.text = "${position}P"
            // Listeners are cleared before the type switch so a recycled holder bound as a title
            // or bibliography page keeps no handler from an earlier content page.
            holder.insertButton.setOnClickListener(null)
            holder.deleteButton.setOnClickListener(null)
            // Each row's image gets a transition name unique to its position.
            ViewCompat.setTransitionName(holder.pageImg, "${TAG}_${position}")
            when (item.type) {
                NewBookPageType.titlePage -> {
                    holder.pageImg.setImageResource(R.drawable.img_select_book_first)
                    holder.insertButton.visibility = View.INVISIBLE
                    holder.deleteButton.visibility = View.INVISIBLE
                    holder.blueView.visibility = View.INVISIBLE
                }
                NewBookPageType.contentsPage -> {
                    val post = item.post
                    if (StringUtils.isNullOrEmpty(post?.thumbnailUrl)) {
                        holder.pageImg.setImageResource(R.drawable.img_select_book_normal)
                    } else {
                        holder.pageImg.postImage(context, post?.thumbnailUrl)
                    }
                    // Insert buttons show only in insert mode; a tap reports the page index
                    // captured at bind time.
                    holder.insertButton.visibility = if (isInsert) View.VISIBLE else View.INVISIBLE
                    holder.insertButton.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            if (listener != null)
                                listener!!.onInsertItem(itemIdx)
                        }
                    })
                    // Delete shows only for pages holding a post; a tap tells the listener a page
                    // was cleared only when the bound item has a post, then always empties the
                    // page and rebinds its row.
                    holder.deleteButton.visibility = if (item.post != null) View.VISIBLE else View.INVISIBLE
                    holder.deleteButton.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            if (item.post != null && listener != null) {
                                listener!!.onPageCleared()
                            }
                            emptyPage(itemIdx)
                        }
                    })
                    // Highlights only the content row whose position equals the target.
                    holder.blueView.visibility = if (targetPageNo > 0 && targetPageNo == position) View.VISIBLE
                            else View.INVISIBLE
                }
                NewBookPageType.bibliographyPage -> {
                    holder.pageImg.setImageResource(R.drawable.img_select_book_last)
                    holder.insertButton.visibility = View.INVISIBLE
                    holder.deleteButton.visibility = View.INVISIBLE
                    holder.blueView.visibility = View.INVISIBLE
                }
                else -> {}
            }
        } else {
            // A row with no page from BookManager is blank; only the last row can show the
            // page-count control, and only when bookId is positive.
            holder.page.visibility = View.INVISIBLE
            holder.changePageCount.visibility = if (bookId > 0L && position == itemCount - 1) View.VISIBLE else View.INVISIBLE
            holder.changePageCount.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (listener != null)
                        listener!!.onChangePageCount()
                }
            })
        }
    }

    fun fillPages(itemIdx: Int, posts: List<PostListItem>, isRefresh: Boolean) {
        // When isRefresh is false the list is not told of the change, so the caller must refresh
        // it for the rows to match BookManager.
        BookManager.instance.fillPages(itemIdx, posts)
        if (isRefresh)
            notifyDataSetChanged()
    }

    fun emptyPage(itemIdx: Int) {
        // The page index is turned back into a row position, so index 0 rebinds row 1.
        BookManager.instance.emptyPage(itemIdx)
        notifyItemChanged(toPos(itemIdx))
    }

    private fun setTarget(position: Int) {
        // A new target is taken only outside insert mode and when none is set, so taps while the
        // menu is open do not move the selection.
        if (!isInsert && targetPageNo < 1) {
            targetPageNo = position
            notifyItemChanged(position)
            openMenu()
        }
    }

    fun resetTarget() {
        if (targetPageNo > 0) {
            // The old position is kept before clearing so that row can be rebound without its
            // highlight.
            val pos = targetPageNo
            targetPageNo = 0
            notifyItemChanged(pos)
        }
    }

    fun openMenu() {
        pageMenu.visibility = View.VISIBLE
        pageMenu.alpha = 0F
        // Passing null drops the end listener that closeMenu may have left; a ViewPropertyAnimator
        // keeps its listener across animations, and that one would hide the menu and reset the
        // target when this fade-in ends.
        pageMenu.animate().alpha(1F).setDuration(200).setListener(null)
    }

    fun closeMenu() {
        pageMenu.animate().alpha(0F).setDuration(200).setListener(object: AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                pageMenu.visibility = View.INVISIBLE
                resetTarget()
            }
        })
        // The listener hears the end at once, about 200 ms before the fade finishes and the target
        // is cleared.
        if (listener != null)
            listener!!.onPullPushEnded()
    }

    fun isPostInPages(postId: String) : Boolean {
        return BookManager.instance.isPostInPages(postId)
    }

    override fun onPushPages() {
        if (targetPageNo > 0) {
            // Pushing needs a target from 2 up to itemCount - 4; the page index passed is
            // targetPageNo - 1.
            if (targetPageNo >= 2 && targetPageNo < itemCount - 3) {
                if (BookManager.instance.pushBookPages(targetPageNo - 1)) {
                    // the blank page appears at the old target position
                    val insertedPos = targetPageNo
                    targetPageNo = targetPageNo + 1
                    // The row count stays the same: the row at itemCount - 3 is reported removed,
                    // then a row is reported inserted at the old target, which lies before it.
                    // With 10 pages (itemCount 12) and target 4, row 9 is removed and row 4
                    // inserted. The target becomes 5, and rows 5 through 9 are rebound.
                    notifyItemRemoved(itemCount - 3)
                    notifyItemInserted(insertedPos)
                    // Rebinding from the target up to itemCount - 3 refreshes the page labels and
                    // the highlight of the shifted rows.
                    val remaining = itemCount - targetPageNo - 2
                    if (remaining > 0)
                        notifyItemRangeChanged(targetPageNo, remaining)
                    if (recyclerView != null)
                        recyclerView!!.scrollToPosition(targetPageNo)
                }
            }
        }
    }

    override fun onPullPages() {
        if (targetPageNo > 0) {
            val idx = targetPageNo - 1
            // Pulling needs a target from 3 up to itemCount - 3, so the moved target stays at 2 or
            // above.
            if (targetPageNo > 2 && targetPageNo <= itemCount - 3) {
                if (BookManager.instance.pullBookPages(idx)) {
                    targetPageNo = targetPageNo - 1
                    // idx is used here as a row position, the row just before the old target; the
                    // row at itemCount - 3 is then reported inserted. With 10 pages and target 5,
                    // pullBookPages(4) runs and the target becomes 4. Row 4 is removed, row 9
                    // inserted, and rows 4 through 9 rebound.
                    notifyItemRemoved(idx)
                    notifyItemInserted(itemCount - 3)
                    val remaining = itemCount - targetPageNo - 2
                    if (remaining > 0)
                        notifyItemRangeChanged(targetPageNo, remaining)
                    if (recyclerView != null)
                        recyclerView!!.scrollToPosition(targetPageNo)
                }
            }
        }
    }

    override fun onCloseMenu() {
        closeMenu()
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, so an id follows the row, not the page shown in it.
        return position.toLong()
    }

    private fun toIdx(position: Int): Int {
        // Row positions are one ahead of BookManager page indexes.
        return position - 1
    }

    private fun toPos(index: Int): Int {
        return index + 1
    }

    /**
     * Looks up the row's views once, when the holder is created.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val page = view.findViewById<ConstraintLayout>(R.id.layout_page)
        val pageNo = view.findViewById<TextView>(R.id.tv_page_no)
        val pageImg = view.findViewById<ImageView>(R.id.iv_page)
        val insertButton = view.findViewById<Button>(R.id.btn_insert)
        val deleteButton = view.findViewById<Button>(R.id.btn_delete)
        val changePageCount = view.findViewById<TextView>(R.id.tv_change_page_count)
        val blueView = view.findViewById<View>(R.id.v_blue)
    }

    companion object {
        /**
         * Used as the prefix of each row's transition name.
         */
        private val TAG = DoyUtils.makeTag(BookPageAdapter::class.java)
    }
}
