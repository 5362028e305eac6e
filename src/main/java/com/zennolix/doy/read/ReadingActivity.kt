/*
 * Shows a book's pages in a swipeable pager, with a header and footer that slide in and out and a
 * slider for jumping between pages. onCreate reads the intent extras, wires up the views, then
 * prepareData either reuses the pages held by ReadingManager or loads the book detail and then its
 * pages. It loads pages from the API or from DoyDatabaseManager, depending on the book's status.
 * Assigning bookPages pushes the list to the adapter, sizes the slider and jumps to the starting
 * page. While the screen is open, a post-change observer keyed by the signed-in uid patches any
 * pages showing a changed post.
 */
package com.zennolix.doy.read

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.zennolix.book.BookPage
import com.zennolix.doy.Config
import com.zennolix.doy.DoyDatabaseManager
import com.zennolix.doy.R
import com.zennolix.doy.activity.EditorActivity
import com.zennolix.doy.common.AnimatedBaseActivity
import com.zennolix.doy.compose.ComposeActivity
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model.MyPostManager
import com.zennolix.doy.model2.BookDetail
import com.zennolix.doy.model2.BookPageType
import com.zennolix.doy.model2.BookStatus2
import com.zennolix.doy.model2.ReadBookPage
import com.zennolix.doy.read.manager.ReadingManager
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.DoyUtils
import com.zennolix.doy.utils.NPreference
import com.zennolix.page.PostListItem
import com.github.florent37.viewanimator.ViewAnimator
import com.google.firebase.database.ChildEventListener
import com.support.nam.StringUtils

/**
 * Open so subclasses can override prepareData and supply pages from another source.
 */
open class ReadingActivity : AnimatedBaseActivity() {
    var bookDetail: BookDetail? = null
    /**
     * Each assignment hands the list to the adapter first, then sets the slider max and moves to
     * the initial page, so the pager already has items when it jumps. Assigning null only clears
     * the adapter and leaves the slider and position as they were.
     */
    var bookPages: List<ReadBookPage>? = null
        set(value) {
            field = value

            pagerAdapter.bookPages = field

            value?.let {
                findViewById<AppCompatSeekBar>(R.id.sb_slider).max = it.size
                gotoInitialPage()
            }
        }

    /**
     * Created on first access, which is the adapter assignment in setupViews after setContentView;
     * it looks up the pager view, so it must not be touched before the layout is set.
     */
    private val pagerAdapter by lazy {
        BookPagePagerAdapter(
            this,
            findViewById(R.id.pager),
            object : BookPagePagerAdapterListener {
                override fun onPageTouched(position: Int) {
                    toggleToolbars()
                }

                override fun onPageChanged(position: Int) {
                    updateToolbar(position)
                }
            }
        )
    }
    /**
     * Zero means no book was passed; loadBook and gotoInitialPage both refuse ids below 1.
     */
    var bookId: Long = 0
    var startPageIdx: Int = 0
    var isUseReadPageNo = false
    private var postChangeListener: ChildEventListener? = null
    /**
     * Keeps the uid used at registration, so unregistering uses the same key even if
     * AccountManager.uid changes meanwhile.
     */
    private var postChangeUid: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reading)

        // This order matters: bookId must be read before prepareData, and the views and adapter
        // must exist before bookPages is assigned, which can happen synchronously on a cache hit.
        handleIntent()
        setupViews()
        prepareData()
        registerPostChangeListener()
    }

    override fun finish() {
        // Saves the current pager index only in read-page mode; gotoInitialPage reads it back the
        // next time this book opens in that mode.
        if (isUseReadPageNo) {
            AccountManager.setReadPageIdx(this, bookId, findViewById<ViewPager>(R.id.pager).currentItem)
        }
        super.finish()
    }

    override fun onDestroy() {
        unregisterPostChangeListener()
        super.onDestroy()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Only forwards to the superclass; the REQUEST_EDIT_POST result is not read here.
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun handleIntent() {
        bookId = intent.getLongExtra(EXTRA_BOOK_ID, 0)
        // Negative values are raised to 0, e.g. -3 becomes 0; the upper bound is applied later in
        // gotoInitialPage, once the page count is known.
        startPageIdx = intent.getIntExtra(EXTRA_START_PAGE_IDX, 0).coerceAtLeast(0)
        isUseReadPageNo = intent.getBooleanExtra(EXTRA_USE_READ_PAGE_NO, false)
    }

    private fun setupViews() {
        findViewById<ToolbarRead>(R.id.toolbar_header).listener = object : ToolbarReadListener {
            override fun onBack() {
                onBackPressed()
            }

            override fun onEdit() {
                editPost()
            }
        }
        findViewById<ViewPager>(R.id.pager).adapter = pagerAdapter

        // Both toolbars start hidden, so the first toggleToolbars takes its show branch.
        findViewById<ToolbarRead>(R.id.toolbar_header).visibility = View.INVISIBLE
        findViewById<ConstraintLayout>(R.id.toolbar_footer).visibility = View.INVISIBLE

        findViewById<AppCompatSeekBar>(R.id.sb_slider).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Fires both for user drags and when updateToolbar sets progress. In the latter case
            // it sets the pager to the item it already shows.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                bookPages?.let {
                    // The slider max equals the page count, so the last slider position (progress
                    // == size) has no page and is ignored.
                    if (progress < it.size) {
                        findViewById<ViewPager>(R.id.pager).currentItem = progress
                    }
                }

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    private fun registerPostChangeListener() {
        val uid = AccountManager.uid
        // Only a signed-in user with a non-empty uid gets an observer; otherwise postChangeUid
        // stays empty and unregistering is skipped.
        if (!StringUtils.isNullOrEmpty(uid)) {
            postChangeUid = uid
            postChangeListener = DoyDatabaseManager.getInstance().registerPostChangeObserver(uid, object : DoyDatabaseManager.OnGetDataListener<PostListItem> {
                override fun onGetData(e: DoyDatabaseManager.DoyDatabaseError?, item: PostListItem?) {
                    // A delivered post first updates the shared MyPostManager, then this screen's
                    // pages. Errors are only logged, and a callback with neither an error nor an
                    // item is ignored.
                    if (e == null && item != null) {
                        MyPostManager.instance.updatePost(item)

                        updatePostInBookPages(item)
                    } else if (e != null) {
                        Log.d(TAG, "Failed to get post changed data. error:" + e.message)
                    }
                }
            })
        }
    }

    private fun unregisterPostChangeListener() {
        val uid = postChangeUid
        if (!StringUtils.isNullOrEmpty(uid)) {
            DoyDatabaseManager.getInstance().unregisterPostChangeObserver(uid, postChangeListener)
        }
    }

    private fun updatePostInBookPages(post: PostListItem) {
        var cnt = 0
        // Several pages may reference the same post, so every match is updated. The adapter is
        // refreshed only if at least one page matched.
        bookPages?.filter { it.postListItem?.postId == post.postId }?.forEach {
            it.updatePage(post)
            cnt++
        }

        if (cnt > 0) {
            pagerAdapter.notifyDataSetChanged()
        }
    }

    open fun prepareData() {
        // A cache hit for this bookId fills the pages synchronously with no network call.
        if (ReadingManager.hasCache(bookId)) {
            bookDetail = ReadingManager.bookDetail
            bookPages = ReadingManager.pages
        } else {
            loadBook {
                // WRITEAPPROVED loads database pages as editable, WRITECOMPLETED loads them
                // read-only, and the MADE/BETAREVIEW/PUBLISHED/ONSALE statuses load from the API.
                // Any other status loads nothing, leaving the pager empty.
                when (it.status) {
                    BookStatus2.WRITEAPPROVED -> loadWorkingBookPages(true)
                    BookStatus2.WRITECOMPLETED -> loadWorkingBookPages(false)
                    BookStatus2.MADE, BookStatus2.BETAREVIEW, BookStatus2.PUBLISHED, BookStatus2.ONSALE -> loadCompletedBookPages()
                    else -> {}
                }
            }
        }
    }

    fun loadBook(onSuccess: (bookDetail: BookDetail) -> Unit) {
        val accountId = AccountManager.getAccountId(this)
        // Returns silently, with neither onSuccess nor an error alert, when either id is below 1.
        if (accountId < 1 || bookId < 1) {
            Log.d(TAG, "loadBookInfo - DO NOT LOAD BOOKINFO because accountId=$accountId, bookId=$bookId")
            return
        }

        ApiHelper.getBookDetail3(this, accountId, bookId, true,
            {
                // Stored before the callback because both page loaders read
                // bookDetail.totalPageNumber.
                bookDetail = it

                onSuccess(it)
            },
            {
                Log.d(TAG, "Failed to load book info. " + it.message)
                showErrorAlert(getString(R.string.error_get_bookinfo, it.message), null)
            }
        )
    }

    private fun loadCompletedBookPages() {
        // The page count comes from the book detail, not from the API result. Without a detail,
        // nothing loads.
        val pageCount = bookDetail?.totalPageNumber ?: return
        val accountId = AccountManager.getAccountId(this)
        if (accountId < 1 || bookId < 1) {
            return
        }

        ApiHelper.getCompletedBookPages3(this, accountId, bookId, true,
            {
                val pages = ArrayList<ReadBookPage>()

                // Builds exactly pageCount pages numbered 1..pageCount, each matched to the API
                // result by pageNo. Results whose pageNo falls outside that range are dropped.
                // With pageCount 0 the list is empty, and gotoInitialPage does nothing.
                for (i in 0..pageCount - 1) {
                    val bookPage = it.find { it.pageNo == i + 1 }

                    // The first index is checked first. With 4 pages, page 1 is TITLEPAGE, pages
                    // 2–3 are CONTENTSPAGE and page 4 is BIBLIOGRAPHICPAGE. With a single page, it
                    // is only a TITLEPAGE.
                    val pageType = when {
                        i == 0 -> BookPageType.TITLEPAGE
                        i == pageCount - 1 -> BookPageType.BIBLIOGRAPHICPAGE
                        else -> BookPageType.CONTENTSPAGE
                    }

                    if (bookPage != null) {
                        pages.add(ReadBookPage(i + 1, pageType, bookPage))
                    } else {
                        // A page number with no result still gets a placeholder, so positions stay
                        // aligned with page numbers.
                        pages.add(ReadBookPage(i + 1, pageType, false, false))
                    }
                }

                bookPages = pages

                // Cached after assignment so reopening the same book hits the cache in
                // prepareData.
                ReadingManager.setBookPages(bookDetail, bookPages)
            },
            {
                showErrorAlert(it.localizedMessage, getString(R.string.error_get_bookpages), null)
            }
        )
    }

    private fun loadWorkingBookPages(isEditable: Boolean) {
        val pageCount = bookDetail?.totalPageNumber ?: return

        // The dialog is hidden in the callback unless the activity is already finishing.
        showLoadingDlg()

        DoyDatabaseManager.getInstance().getBookPages(bookId, object : DoyDatabaseManager.OnGetListListener<BookPage> {
            override fun onGetList(e: DoyDatabaseManager.DoyDatabaseError?, list: List<BookPage>?) {
                // Returns before touching views or the dialog once the activity is closing.
                if (isFinishing) {
                    return
                }

                hideLoadingDlg()

                if (e != null) {
                    showErrorAlert(e.localizedMessage, getString(R.string.error_get_bookpages), null)
                } else {
                    val pages = ArrayList<ReadBookPage>()
                    for (i in 0..pageCount - 1) {
                        // The list is assumed non-null whenever no error is reported.
                        val bookPage = list!!.find { it.pageNo == i + 1 }

                        val pageType = when {
                            i == 0 -> BookPageType.TITLEPAGE
                            i == pageCount - 1 -> BookPageType.BIBLIOGRAPHICPAGE
                            else -> BookPageType.CONTENTSPAGE
                        }

                        if (bookPage != null) {
                            // Found pages take isEditable from the book's status; updateToolbar
                            // also checks ownership before showing the edit button.
                            pages.add(ReadBookPage(i + 1, pageType, bookPage.postListItem, isEditable))
                        } else {
                            // Placeholders here pass true as the first flag, where the
                            // completed-book loader passes false.
                            pages.add(ReadBookPage(i + 1, pageType, true, false))
                        }
                    }

                    bookPages = pages

                    ReadingManager.setBookPages(bookDetail, bookPages)
                }
            }
        })
    }

    fun toggleToolbars() {
        // Current header visibility picks the direction. Hiding fades both bars over 600 ms,
        // sliding the header up and the footer down by their own heights. They are set INVISIBLE
        // only when the animation stops, so they keep their measured height for the next show.
        if (findViewById<ToolbarRead>(R.id.toolbar_header).visibility == View.VISIBLE) {
            ViewAnimator
                .animate(findViewById<ToolbarRead>(R.id.toolbar_header))
                .duration(600)
                .alpha(1f, 0f)
                .translationY(0f, (-findViewById<ToolbarRead>(R.id.toolbar_header).height).toFloat())
                .onStop {
                    findViewById<ToolbarRead>(R.id.toolbar_header).visibility = View.INVISIBLE
                }
                .start()

            ViewAnimator
                .animate(findViewById<ConstraintLayout>(R.id.toolbar_footer))
                .duration(600)
                .alpha(1f, 0f)
                .translationY(0f, findViewById<ConstraintLayout>(R.id.toolbar_footer).height.toFloat())
                .onStop {
                    findViewById<ConstraintLayout>(R.id.toolbar_footer).visibility = View.INVISIBLE
                }
                .start()
        } else {
            // When showing, the bars become VISIBLE as the animation starts, so the fade-in can be
            // seen. They start from the offsets the hide animation ended at.
            ViewAnimator
                .animate(findViewById<ToolbarRead>(R.id.toolbar_header))
                .duration(600)
                .alpha(0f, 1f)
                .translationY(-findViewById<ToolbarRead>(R.id.toolbar_header).height.toFloat(), 0f)
                .onStart {
                    findViewById<ToolbarRead>(R.id.toolbar_header).visibility = View.VISIBLE
                }
                .start()

            ViewAnimator
                .animate(findViewById<ConstraintLayout>(R.id.toolbar_footer))
                .duration(600)
                .alpha(0f, 1f)
                .translationY(findViewById<ConstraintLayout>(R.id.toolbar_footer).height.toFloat(), 0f)
                .onStart {
                    findViewById<ConstraintLayout>(R.id.toolbar_footer).visibility = View.VISIBLE
                }
                .start()
        }
    }

    fun updateToolbar(position: Int) {
        // The edit button appears only for an editable content page whose post uid matches the
        // signed-in uid.
        val page = bookPages?.get(position)
        val uid = AccountManager.uid
        if (page == null || StringUtils.isNullOrEmpty(uid)) {
            findViewById<ToolbarRead>(R.id.toolbar_header).isShowEdit = false
        } else {
            findViewById<ToolbarRead>(R.id.toolbar_header).isShowEdit = page.isEditable && page.isContentPage && page.postListItem?.uid == uid
        }

        bookPages?.let {
            val size = it.size

            if (position <= size) {
                // The label is 1-based: position 2 of 10 pages shows "3/10". Setting progress here
                // also triggers the slider listener.
                findViewById<AppCompatTextView>(R.id.tv_pos).text = "${position + 1}/$size"
                findViewById<AppCompatSeekBar>(R.id.sb_slider).progress = position
            }
        }
    }

    private fun gotoInitialPage() {
        bookPages?.let {
            if (it.size > 0 && bookId > 0L) {
                // The index comes from the saved read position or the intent's start index, then
                // is capped at the last page. For example, a saved 12 with 10 pages gives 9.
                val pageIdx = (if (isUseReadPageNo) {
                    AccountManager.getReadPageIdx(this, bookId)
                } else {
                    startPageIdx
                }).coerceAtMost(it.size - 1)

                // Jumps without animation. The label and slider are then updated directly for the
                // starting page.
                findViewById<ViewPager>(R.id.pager).setCurrentItem(pageIdx, false)
                updateToolbar(pageIdx)
            }
        }
    }

    private fun editPost() {
        // Editing is allowed only when the book detail reports isWorking(); a null detail also
        // returns.
        if (bookDetail?.isWorking() != true) {
            return
        }

        bookPages?.let {
            // Uses the page under the pager's current item. Placeholder pages without a post do
            // nothing.
            val postListItem = it[findViewById<ViewPager>(R.id.pager).currentItem]?.postListItem

            if (postListItem != null) {
                // The preference chooses which editor opens. Both receive the post id, true and
                // REQUEST_EDIT_POST.
                if (NPreference.isBoolean(this, NPreference.SettingsInfo.UseOldEditor)) {
                    EditorActivity.startActivityForResult(this, postListItem.postId, true, Config.REQUEST_EDIT_POST)
                } else {
                    ComposeActivity.startActivityForResult(this, postListItem.postId, true, Config.REQUEST_EDIT_POST)
                }
            }
        }
    }

    companion object {
        val TAG = DoyUtils.makeTag(ReadingActivity::class.java)

        const val EXTRA_BOOK_ID = "extra_book_id"
        /**
         * Private, so these two extras are only set through the builders below.
         */
        private const val EXTRA_START_PAGE_IDX = "extra_start_page_idx"
        private const val EXTRA_USE_READ_PAGE_NO = "extra_use_read_page_no"

        /**
         * Plain launch: no saved position is used and the start index defaults to 0.
         */
        fun startActivity(context: Context, bookId: Long) {
            val intent = Intent(context, ReadingActivity::class.java)
            intent.putExtra(EXTRA_BOOK_ID, bookId)
            context.startActivity(intent)
        }

        /**
         * Read-page mode: opens at the saved index for this book, and finish saves the index
         * again.
         */
        fun startActivityForResult(activity: Activity, bookId: Long, isUseReadPageNo: Boolean, requestCode: Int) {
            val intent = Intent(activity, ReadingActivity::class.java)
            intent.putExtra(EXTRA_BOOK_ID, bookId)
            intent.putExtra(EXTRA_USE_READ_PAGE_NO, isUseReadPageNo)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Opens at a given index. It is raised to at least 0 in handleIntent and capped at the
         * last page in gotoInitialPage.
         */
        fun startActivityForResult(activity: Activity, bookId: Long, startPageIdx: Int, requestCode: Int) {
            val intent = Intent(activity, ReadingActivity::class.java)
            intent.putExtra(EXTRA_BOOK_ID, bookId)
            intent.putExtra(EXTRA_START_PAGE_IDX, startPageIdx)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
