/*
 * Shows one store book's details above a short list of its comments, and opens the reading, cover
 * zoom, payment and comment screens from it. onCreate wires the views, fills the book and
 * sample-read flag from the intent extras, then fetches comments through ApiHelper. The handlers
 * for read, zoom, more and buy do nothing while dayBook is null, and the write-comment dialog does
 * not open. Comment changes from the write dialog, swipe-to-refresh, a deletion or the full
 * comment screen all end in loadBookComments or setCommentCount. ReadingManager is reset before
 * reading starts and again when the activity finishes.
 */
package com.zennolix.doy.home.daybook

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.zennolix.doy.Config
import com.zennolix.doy.R
import com.zennolix.doy.common.AnimatedBaseActivity
import com.zennolix.doy.common.ZoomActivity
import com.zennolix.doy.common.toolbar.ToolbarBackDoneListener
import com.zennolix.doy.home.WriteCommentDialog
import com.zennolix.doy.home.WriteCommentDialogListener
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model2.StoreBook
import com.zennolix.doy.model2.StoreComment
import com.zennolix.doy.payment.PaymentActivity
import com.zennolix.doy.read.ReadingActivity
import com.zennolix.doy.read.SampleReadingActivity
import com.zennolix.doy.read.manager.ReadingManager
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.DoyUtils
import com.zennolix.doy.utils.coverImage
import kotlinx.android.synthetic.main.activity_day_book.*

class DayBookActivity : AnimatedBaseActivity(), WriteCommentDialogListener {
    private var dayBook: StoreBook? = null
    private var isSampleRead = false
    private var commentCount = 0

    // Built lazily on first use in setupViews, with the current account id and MAX_DISPLAY_COUNT;
    // delete requests come back to deleteBookComment with the row position and comment.
    private val commentAdapter: CommentAdapter by lazy {
        CommentAdapter(this, AccountManager.getAccountId(this), MAX_DISPLAY_COUNT,
            object: CommentAdapterListener {
                override fun deleteItem(pos: Int, comment: StoreComment) {
                    deleteBookComment(pos, comment)
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_day_book)

        setupViews()
        handleIntent()

        // Must follow handleIntent, because loading is skipped while dayBook is still null.
        loadBookComments()
    }

    override fun finish() {
        super.finish()
        // Reset happens after super.finish, so reading state is cleared on every exit path that
        // calls finish.
        ReadingManager.reset()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The list is refetched only when the comment screen returned OK and reports a change, so
        // merely browsing comments costs no request.
        if (requestCode == Config.REQUEST_BOOK_COMMENTS && resultCode == Activity.RESULT_OK) {
            if (CommentActivity.commentsHasChanged(data)) {
                loadBookComments()
            }
        }
    }

    private fun setDayBook(book: StoreBook?) {
        this.dayBook = book
        v_book_cover.findViewById<AppCompatImageView>(R.id.iv_book).coverImage(this, book?.frontCoverThumbnailUrl)
        tv_book_title.text = book?.title?.trim()
        tv_book_subtitle.text = book?.subTitle?.trim()
        tv_book_summary.text = book?.summary?.trim()
        tv_book_author.text = book?.authorInfo?.trim()
        // A missing book or page count shows as "0p".
        tv_book_page.text = "${book?.totalPageNumber ?: 0}p"
        btn_read.isEnabled = book?.hasCompletedBookPage ?: false
        // INVISIBLE rather than GONE keeps the panel's space in the layout; a null onSale counts
        // as not on sale.
        layout_buy_panel.visibility = if ((book != null) && (book.paperSale?.onSale == true)) View.VISIBLE else View.INVISIBLE
        tv_price.text = book?.getBookPriceString(this)
    }

    private fun setSampleRead(sampleRead: Boolean) {
        this.isSampleRead = sampleRead
        btn_read.text = if (isSampleRead) getString(R.string.preview_book) else getString(R.string.see_book)
    }

    private fun setCommentCount(count: Int) {
        this.commentCount = count
        tv_comments_title.text = if (count > 0) getString(R.string.book_comments_n, count) else getString(R.string.book_comments)
        // The more button appears only when comments exceed MAX_DISPLAY_COUNT: with the limit of
        // 3, a count of 3 hides it and 4 shows it.
        btn_more.visibility = if (count <= MAX_DISPLAY_COUNT) View.INVISIBLE else View.VISIBLE
    }

    private fun handleIntent() {
        setDayBook(intent.getParcelableExtra(EXTRA_DAY_BOOK))
        // A missing extra defaults to true, so the screen falls back to preview mode.
        setSampleRead(intent.getBooleanExtra(EXTRA_IS_SAMPLE_READ, true))
    }

    private fun setupViews() {
        toolbar.setListener(object : ToolbarBackDoneListener {
            override fun onBack() {
                onBackPressed()
            }

        })
        toolbar.setShowHelp(false)
        toolbar.setShowDone(false)
        toolbar.setShowLine(false)

        btn_read.setOnClickListener {
            // Preview mode opens SampleReadingActivity; otherwise the full reader starts for a
            // result under REQUEST_READ_BOOK.
            dayBook?.let { book ->
                ReadingManager.reset()
                if (isSampleRead) {
                    dayBook?.let {
                        SampleReadingActivity.startActivity(this, it)
                    }
                } else {
                    ReadingActivity.startActivityForResult(this, book.id, true, Config.REQUEST_READ_BOOK)
                }
            }
        }

        // Transition names exist only from Lollipop on, so older devices skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            v_book_cover.findViewById<AppCompatImageView>(R.id.iv_book).transitionName = "book_cover"
        }
        v_book_cover.findViewById<AppCompatImageView>(R.id.iv_book).setOnClickListener {
            dayBook?.let { book ->
                ZoomActivity.startActivity(this, v_book_cover.findViewById<AppCompatImageView>(R.id.iv_book), book.frontCoverThumbnailUrl, book.frontCoverThumbnailUrl)
            }
        }

        // A one-column grid that prefetches up to 9 items ahead.
        val layoutManager = GridLayoutManager(this, 1)
        layoutManager.isItemPrefetchEnabled = true
        layoutManager.initialPrefetchItemCount = 9
        with(rv_comments) {
            this.layoutManager = layoutManager
            adapter = commentAdapter
        }

        btn_write_comment.setOnClickListener {
            if (dayBook != null) {
                WriteCommentDialog.startDialog(supportFragmentManager)
            }
        }

        btn_more.setOnClickListener {
            dayBook?.let { book ->
                CommentActivity.startActivityForResult(this, book.id, Config.REQUEST_BOOK_COMMENTS)
            }
        }
        swipe_to_refresh.setOnRefreshListener {
            // The spinner is cleared at once instead of waiting for the load to finish.
            swipe_to_refresh.isRefreshing = false
            loadBookComments()
        }

        btn_buy.setOnClickListener {
            dayBook?.let { book ->
                PaymentActivity.startActivityForResult(this, book.id, Config.REQUEST_ORDER, book.paperSale?.price?.toLong() ?: 0L)
            }
        }
    }

    private fun loadBookComments() {
        dayBook?.let {book ->
            ApiHelper.getStoreComments(this, book.id, true,
                { comments ->
                    setCommentCount(comments.size)
                    commentAdapter.setData(comments)
                    // Writing comments stays disabled until a load has succeeded at least once.
                    btn_write_comment.isEnabled = true
                },
                { t ->
                    showErrorAlert(t.localizedMessage, getString(R.string.get_book_comments_failed), null)
                }
            )
        }
    }

    private fun deleteBookComment(pos: Int, comment: StoreComment) {
        val accountId = AccountManager.getAccountId(this)

        // Deletion is offered only for an account id above zero; otherwise the tap does nothing
        // and no alert is shown.
        if (accountId > 0) {
            showAlert(getString(R.string.delete_confirm), getString(R.string.delete_book_comment), getString(R.string.common_btn_delete),
                true, {
                    ApiHelper.deleteStoreComment(this, comment.id, accountId, true,
                        {
                            commentAdapter.removeComment(pos, comment)
                            // The count is taken from the adapter after removal rather than
                            // decremented, so the title and more button follow the adapter's own
                            // total.
                            setCommentCount(commentAdapter.totalItemCount)
                        },
                        { t ->
                            showErrorAlert(t.localizedMessage, getString(R.string.delete_book_comments_failed), null)
                        })
                }, null)
        }
    }

    override fun commentAdded() {
        loadBookComments()
    }

    override fun getCommentTargetBookId(): Long {
        // Returns 0 when no book is loaded.
        return dayBook?.id ?: 0
    }

    companion object {
        private val TAG = DoyUtils.makeTag(DayBookActivity::class.java)

        private const val EXTRA_DAY_BOOK = "extra_day_book"
        private const val EXTRA_IS_SAMPLE_READ = "extra_is_sample_read"
        private const val MAX_DISPLAY_COUNT = 3

        /**
         * JvmStatic lets Java callers invoke this as a plain static method.
         */
        @JvmStatic
        fun startActivity(context: Context, dayBook: StoreBook, isSampleRead: Boolean) {
            val intent = Intent(context, DayBookActivity::class.java)
            intent.putExtra(EXTRA_DAY_BOOK, dayBook)
            intent.putExtra(EXTRA_IS_SAMPLE_READ, isSampleRead)
            context.startActivity(intent)
        }
    }
}
