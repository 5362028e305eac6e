/*
 * loadPages clears ReadingManager, fetches the book detail and picks a page source by status.
 * While the book is being written it uses local pages from DoyDatabaseManager; once it is made or
 * later it uses pages from ApiHelper. Either way it builds exactly totalPageNumber ReadBookPage
 * entries numbered from 1 and passes them to show, which fills ReadingManager and the adapter with
 * the same list. Other statuses stop after the title is set.
 */
package com.zennolix.doy.library

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.zennolix.book.BookPage
import com.zennolix.doy.DoyDatabaseManager
import com.zennolix.doy.R
import com.zennolix.doy.activity.EditorActivity
import com.zennolix.doy.common.AnimatedBaseActivity
import com.zennolix.doy.common.toolbar.ToolbarBackDoneListener
import com.zennolix.doy.compose.ComposeActivity
import com.zennolix.doy.databinding.ActivityPageListBinding
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model2.BookDetail
import com.zennolix.doy.model2.BookPageType
import com.zennolix.doy.model2.BookStatus2
import com.zennolix.doy.model2.ReadBookPage
import com.zennolix.doy.read.ReadingActivity
import com.zennolix.doy.read.manager.ReadingManager
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.NPreference

/**
 * The book's pages as spreads. A tapped page reads from there, "read" goes on from the page read
 * last, and a page of my own post in a book being written opens it in the editor. The pages are
 * kept in ReadingManager for the reading screen. RESULT_OK once a post was edited.
 */
class PageListActivity : AnimatedBaseActivity() {
    companion object {
        private const val EXTRA_BOOK_ID = "book_id"
        /**
         * Request codes for the reading and editing screens; only REQUEST_EDIT changes what this
         * screen does on return.
         */
        private const val REQUEST_READ = 10022
        private const val REQUEST_EDIT = 10017

        fun startActivityForResult(activity: Activity, bookId: Long, requestCode: Int) {
            val intent = Intent(activity, PageListActivity::class.java)
            intent.putExtra(EXTRA_BOOK_ID, bookId)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private lateinit var binding: ActivityPageListBinding
    private var bookId = 0L

    private val pageAdapter by lazy {
        PageListAdapter(this, AccountManager.uid, object : PageListAdapterListener {
            override fun onShowPressed(pageNo: Int) {
                // Page numbers here start at 1, as each ReadBookPage is numbered i + 1. One less
                // is passed, so page 3 goes as 2.
                ReadingActivity.startActivityForResult(this@PageListActivity, bookId, pageNo - 1, REQUEST_READ)
            }

            override fun onEditPressed(postId: String) {
                // The UseOldEditor setting picks the editor; both editors open the post by id with
                // the same flag and request code.
                if (NPreference.isBoolean(this@PageListActivity, NPreference.SettingsInfo.UseOldEditor)) {
                    EditorActivity.startActivityForResult(this@PageListActivity, postId, true, REQUEST_EDIT)
                } else {
                    ComposeActivity.startActivityForResult(this@PageListActivity, postId, true, REQUEST_EDIT)
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPageListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bookId = intent.getLongExtra(EXTRA_BOOK_ID, 0)

        binding.toolbar.setDoneTitle(getString(R.string.read_book))
        binding.toolbar.setListener(object : ToolbarBackDoneListener {
            override fun onBack() {
                onBackPressed()
            }

            override fun onDone() {
                ReadingActivity.startActivityForResult(this@PageListActivity, bookId, true, REQUEST_READ)
            }
        })
        binding.rvPreview.layoutManager = GridLayoutManager(this, 2)
        binding.rvPreview.adapter = pageAdapter
        binding.swipeToRefresh.setOnRefreshListener {
            // The spinner is stopped at once, and loadPages resets ReadingManager and fetches
            // everything again.
            binding.swipeToRefresh.isRefreshing = false
            loadPages()
        }
        loadPages()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return clears the adapter's selection. Only a successful edit reloads and marks this
        // screen's own result, which then stays RESULT_OK until it closes.
        pageAdapter.deselect()
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            loadPages()
        }
    }

    private fun loadPages() {
        // Cleared before the request, so a failed fetch or an unlisted status leaves no pages of
        // an earlier load in ReadingManager.
        ReadingManager.reset()
        ApiHelper.getBookDetail3(this, AccountManager.getAccountId(this), bookId, true, { book ->
            binding.toolbar.setTitle(book.title)
            when (book.status) {
                // Statuses in neither branch load no pages and leave the adapter as it was.
                BookStatus2.WRITEAPPROVED, BookStatus2.WRITECOMPLETED -> loadWorkingPages(book)
                BookStatus2.MADE, BookStatus2.BETAREVIEW, BookStatus2.PUBLISHED, BookStatus2.ONSALE -> loadCompletedPages(book)
                else -> {}
            }
        }, { showErrorAlert(it.localizedMessage, getString(R.string.error_get_bookinfo), null) })
    }

    /** Page i + 1 of the book: the title page first, the bibliographic page last, contents between. */
    private fun pageType(book: BookDetail, i: Int) = when (i) {
        0 -> BookPageType.TITLEPAGE
        // Checked after 0, so a one-page book has only a title page. With totalPageNumber 5, i 0
        // is the title page, i 4 the bibliographic page and i 1 to 3 contents.
        book.totalPageNumber - 1 -> BookPageType.BIBLIOGRAPHICPAGE
        else -> BookPageType.CONTENTSPAGE
    }

    private fun loadWorkingPages(book: BookDetail) {
        val isEditable = book.isWorking()
        DoyDatabaseManager.getInstance().getBookPages(bookId) { e, list: List<BookPage>? ->
            if (e != null) {
                showErrorAlert(e.localizedMessage, getString(R.string.error_get_bookpages), null)
                return@getBookPages
            }
            // Gaps are filled: with totalPageNumber 4 and stored pages 2 and 3, pages 1 and 4 get
            // placeholder entries. The list always has one entry per page, and a stored page
            // beyond the count is dropped.
            show(book, (0 until book.totalPageNumber).map { i ->
                val page = list?.find { it.pageNo == i + 1 }
                if (page != null) ReadBookPage(i + 1, pageType(book, i), page.postListItem, isEditable)
                else ReadBookPage(i + 1, pageType(book, i), true, false)
            }, isEditable)
        }
    }

    private fun loadCompletedPages(book: BookDetail) {
        ApiHelper.getCompletedBookPages3(this, AccountManager.getAccountId(this), bookId, true, { list ->
            show(book, (0 until book.totalPageNumber).map { i ->
                val page = list.find { it.pageNo == i + 1 }
                if (page != null) ReadBookPage(i + 1, pageType(book, i), page)
                else ReadBookPage(i + 1, pageType(book, i), false, false)
            }, false)
        }, { showErrorAlert(it.localizedMessage, getString(R.string.error_get_bookpages), null) })
    }

    /**
     * ReadingManager is filled first and the adapter second, both from one list, which keeps the
     * reading screen's pages in step with the grid.
     */
    private fun show(book: BookDetail, pages: List<ReadBookPage>, isEditable: Boolean) {
        ReadingManager.setBookPages(book, pages)
        pageAdapter.setData(book.totalPageNumber, pages, isEditable)
    }
}
