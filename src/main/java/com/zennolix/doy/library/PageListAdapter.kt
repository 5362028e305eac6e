/*
 * Shows a book's pages as a preview list of alternating left and right page layouts, with
 * thumbnails loaded through Glide and a single selected page. setData fills the list, wrapping the
 * given pages with a blank page at each end and clearing the selection. onBindViewHolder chooses
 * the image, label and buttons for each page from its type and the shared selection state. A
 * thumbnail click changes that state and rebinds the affected rows, so only the selected content
 * page shows its show and edit buttons. Presses on those buttons go out through the listener.
 */
package com.zennolix.doy.library

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zennolix.doy.R
import com.zennolix.doy.model2.BookPageType
import com.zennolix.doy.model2.ReadBookPage
import com.zennolix.doy.utils.DoyUtils
import com.support.nam.StringUtils

class PageListAdapter(val context: Context, val uid:String, val listener: PageListAdapterListener) : RecyclerView.Adapter<PageListAdapter.ViewHolder>()  {
    private var mIsEditable = false
    /**
     * Moves together with mSelectedPage: a click on a content page sets both, and a second click,
     * deselect or setData clears both.
     */
    private var mSelectedPosition = RecyclerView.NO_POSITION
    private val mBookPages2 = ArrayList<ReadBookPage>(0)
    private var mSelectedPage: ReadBookPage? = null
    /**
     * Set by setData; when it is above 64, blank pages show a fixed image instead of being hidden.
     */
    private var mTotalPageCount = 0

    companion object {
        private val TAG = DoyUtils.makeTag(PageListAdapter::class.java)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val page : ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.layout_page)
        val pageThumbnail : AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.iv_page)
        val pageNo : AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.tv_page_no)
        val emptyLabel : AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.tv_empty)
        val showButton : AppCompatButton = itemView.findViewById<AppCompatButton>(R.id.btn_show_page)
        val editButton : AppCompatButton = itemView.findViewById<AppCompatButton>(R.id.btn_edit_page)
    }

    /**
     * viewType comes from getItemViewType: 0 for even positions inflates the left-page layout, and
     * any other value inflates the right-page layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater : LayoutInflater = LayoutInflater.from(context)
        // 커스텀 뷰홀더
        if(viewType==0) {
            val view: View = inflater.inflate(R.layout.item_preview_page_left, parent, false)
            return ViewHolder(view)
        } else {
            val view : View = inflater.inflate(R.layout.item_preview_page_right, parent, false)
            return ViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return mBookPages2.count()
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0, the leading blank page, is therefore a left page and page 1 a right page, so
        // the list reads as spreads.
        if(position%2==0)
            return 0
        else
            return 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if(position<mBookPages2.count()) {
            val page = mBookPages2[position]
            // Holders are recycled, so every visibility and any pending Glide request are reset
            // first; otherwise a reused row could keep the previous page's image, label or
            // buttons.
            holder.page.visibility = View.VISIBLE
            holder.emptyLabel.visibility = View.INVISIBLE
            holder.showButton.visibility = View.GONE
            holder.editButton.visibility = View.GONE
            Glide.with(context.applicationContext).clear(holder.pageThumbnail)
            when(page.bookPageType) {
                // 빈 페이지
                BookPageType.NOPAGE -> {
                    // For example, a total of 100 shows the fixed image, while a total of 10 hides
                    // the blank page but keeps its space, because the view is INVISIBLE rather
                    // than GONE.
                    if(mTotalPageCount>64) {
                        holder.pageThumbnail.setImageResource(R.drawable.img_preview_fixed)
                    } else {
                        holder.page.visibility = View.INVISIBLE
                    }
                    holder.pageNo.text = ""
                }
                // 타이틀 페이지
                BookPageType.TITLEPAGE -> {
                    var previewImageUrl : String? = ""
                    // While the page is working its preview URL is ignored and the fixed title
                    // image shows. A finished page without a URL gets the empty image and the
                    // processing label.
                    if(!page.isWorking) {
                        previewImageUrl = page.previewUrl
                    }
                    if(!previewImageUrl.isNullOrEmpty()) {
                        Glide.with(context.applicationContext)
                            .load(previewImageUrl)
                            .placeholder(R.drawable.img_preview_fixed_title)
                            .error(R.drawable.img_preview_fixed_title)
                            .into(holder.pageThumbnail)
                    } else if(page.isWorking){
                        holder.pageThumbnail.setImageResource(R.drawable.img_preview_fixed_title)
                    } else {
                        holder.pageThumbnail.setImageResource(R.drawable.img_preview_empty2)
                        holder.emptyLabel.visibility = View.VISIBLE
                        holder.emptyLabel.text = context.getString(R.string.bookinfo_page_processing)
                    }
                    // The adapter position equals the page number because the blank page occupies
                    // position 0.
                    holder.pageNo.text = "${position}P"
                }
                BookPageType.BIBLIOGRAPHICPAGE -> {
                    var previewImageUrl : String? = ""
                    // The same rules as the title page, using the info image.
                    if(!page.isWorking) {
                        previewImageUrl = page.previewUrl
                    }
                    if(!previewImageUrl.isNullOrEmpty()) {
                        Glide.with(context.applicationContext)
                            .load(previewImageUrl)
                            .placeholder(R.drawable.img_preview_fixed_info)
                            .error(R.drawable.img_preview_fixed_info)
                            .into(holder.pageThumbnail)
                    } else if(page.isWorking){
                        holder.pageThumbnail.setImageResource(R.drawable.img_preview_fixed_info)
                    } else {
                        holder.pageThumbnail.setImageResource(R.drawable.img_preview_empty2)
                        holder.emptyLabel.visibility = View.VISIBLE
                        holder.emptyLabel.text = context.getString(R.string.bookinfo_page_processing)
                    }
                    holder.pageNo.text = "${position}P"
                }
                // 컨텐츠 페이지
                else -> {
                    // A working page takes its thumbnail from its post, and any other page uses
                    // its own. Only null falls through to the empty image, so an empty string
                    // still goes to Glide, which shows the error image.
                    val thumbnailUrl = if(page.isWorking) page.postListItem?.thumbnailUrl else page.thumbnailUrl
                    if(thumbnailUrl != null) {
                        Glide.with(context.applicationContext)
                            .load(thumbnailUrl)
                            .placeholder(R.drawable.img_preview_empty2)
                            .error(R.drawable.img_preview_empty2)
                            .into(holder.pageThumbnail)
                    } else {
                        holder.pageThumbnail.setImageResource(R.drawable.img_preview_empty2)
                        holder.emptyLabel.visibility = View.VISIBLE
                        // In editable mode a missing thumbnail reads as an empty page, and
                        // otherwise as still processing.
                        if(mIsEditable) {
                            holder.emptyLabel.text = context.getString(R.string.bookinfo_page_empty)
                        } else {
                            holder.emptyLabel.text = context.getString(R.string.bookinfo_page_processing)
                        }
                    }
                    holder.pageNo.text = "${position}P"

                    // == calls ReadBookPage's equals, so the selection matches by equality, not by
                    // identity.
                    val isSelected = page == mSelectedPage
                    Log.d(TAG, "isSelected=$isSelected isContentPage=${page.isContentPage} isDisplayable=${page.isDisplayable}")
                    holder.showButton.visibility = if(isSelected && page.isContentPage && page.isDisplayable) View.VISIBLE else View.GONE
                    // The edit button needs all of the following: editable mode, a non-empty uid,
                    // this page being selected, and the post's uid matching uid.
                    holder.editButton.visibility = if(mIsEditable && !StringUtils.isNullOrEmpty(uid) && page == mSelectedPage && uid == page.postListItem?.uid) View.VISIBLE else View.GONE
                }

            }

            // The click captures the bound page, and holder.adapterPosition gives the row's
            // current position. The notifyItemChanged rebinds run after the new selection is
            // stored, so they see the updated state.
            holder.pageThumbnail.setOnClickListener {
                // select a displayable content page, otherwise clear the selection
                if(page.isContentPage && page.isDisplayable && page != mSelectedPage) {
                    if(mSelectedPosition > -1)
                        notifyItemChanged(mSelectedPosition)
                    notifyItemChanged(holder.adapterPosition)
                    mSelectedPage = page
                    mSelectedPosition = holder.adapterPosition
                } else {
                    // Clicking the selected page again, or any page that cannot be selected,
                    // clears the selection and rebinds only the previously selected row.
                    if(mSelectedPosition > -1)
                        notifyItemChanged(mSelectedPosition)
                    mSelectedPage = null
                    mSelectedPosition = RecyclerView.NO_POSITION
                }
            }

            holder.editButton.setOnClickListener {
                if(page.postListItem!=null)
                    // Fires only when the page has a post, and it passes that post's id.
                    listener.onEditPressed(page.postListItem!!.postId!!)
            }

            holder.showButton.setOnClickListener {
                // Reports the page's own pageNo, not its adapter position.
                listener.onShowPressed(page.pageNo!!)
            }
        }
    }

    /**
     * The selection is always cleared. A totalPageCount below 2 then returns early, leaving the
     * list and the edit flag unchanged and rebinding nothing.
     */
    fun setData(totalPageCount: Int, bookPages: List<ReadBookPage>, isEditable: Boolean) {
        mSelectedPosition = RecyclerView.NO_POSITION
        mSelectedPage = null
        if(totalPageCount<2)
            return

        mTotalPageCount = totalPageCount
        mIsEditable = isEditable
        mBookPages2.clear()
        // blank pages on both ends of the list
        mBookPages2.add(ReadBookPage(0,BookPageType.NOPAGE,false,false))
        mBookPages2.addAll(bookPages)
        mBookPages2.add(ReadBookPage(totalPageCount+1,BookPageType.NOPAGE,false, false))
        notifyDataSetChanged()
    }

    /**
     * Rebinds the selected row so its buttons hide, and does nothing when no page is selected.
     */
    fun deselect() {
        if(mSelectedPosition>-1) {
            notifyItemChanged(mSelectedPosition)
            mSelectedPosition = RecyclerView.NO_POSITION
            mSelectedPage = null
        }
    }

    /**
     * Ids follow position, so a page's id changes whenever setData shifts it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
