/*
 * Lists the account's private or shared (group) books in a three-column grid, and opens the
 * detail, new-book and accept-invite flows from that grid. The isPrivate flag is read from the
 * intent before the views are set up. It picks the header, the empty-state texts, whether the
 * invite link shows and which access type is displayed. On every resume, prepareData uses the list
 * cached in LibraryManager if there is one; otherwise loadBooks fetches all books, stores the full
 * list in the manager and shows only those of the matching access type. Accepting an invite marks
 * the manager dirty and reloads the books.
 */
package com.zennolix.doy.library

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zennolix.doy.Config
import com.zennolix.doy.R
import com.zennolix.doy.common.AnimatedBaseActivity
import com.zennolix.doy.common.toolbar.ToolbarBackDone
import com.zennolix.doy.common.toolbar.ToolbarBackDoneListener
import com.zennolix.doy.library.manager.LibraryManager
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model2.BookAccessType2
import com.zennolix.doy.model2.BookListItem2
import com.zennolix.doy.newbook.SelectProductActivity
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.DoyUtils

class BookListActivity : AnimatedBaseActivity(), AcceptInviteDialogListener {

    companion object {
        private val TAG = DoyUtils.makeTag(BookListActivity::class.java)

        val EXTRA_IS_PRIVATE = "extra_is_private"

        /**
         * Adds FLAG_ACTIVITY_CLEAR_TOP, so if an instance is already in the task, the activities
         * above it are cleared. The result goes back to the fragment under requestCode.
         */
        fun startActivity(fragment: Fragment, isPrivate: Boolean, requestCode: Int) {
            val intent = Intent(fragment.context, BookListActivity::class.java)

            intent.putExtra(EXTRA_IS_PRIVATE, isPrivate)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            fragment.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)  {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_list)

        // handleIntent must run before setupViews, because the texts and visibilities set there
        // read isPrivate.
        handleIntent()
        setupViews()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back from the detail or new-book screens reads the cache
        // again.
        prepareData()
    }

    /**
     * Defaults to true, and handleIntent also falls back to true when the extra is missing, so an
     * intent without it shows private books.
     */
    var isPrivate: Boolean = true

    private fun handleIntent() {
        isPrivate = intent.getBooleanExtra(EXTRA_IS_PRIVATE, true)
    }

    private fun setupViews() {
        val toolbar = findViewById<ToolbarBackDone>(R.id.toolbar)
        toolbar.setListener(object: ToolbarBackDoneListener {
            override fun onBack() {
                this@BookListActivity.onBackPressed()
            }

            override fun onDone() {
            }

            override fun onHelp() {
            }
        })
        findViewById<ToolbarBackDone>(R.id.toolbar).setShowHelp(false)
        findViewById<ToolbarBackDone>(R.id.toolbar).setShowDone(false)
        findViewById<ToolbarBackDone>(R.id.toolbar).setShowLine(false)

        val accessTypeView = findViewById<AppCompatTextView>(R.id.tv_book_access_type)
        accessTypeView.text = getString(if (isPrivate) R.string.private_books else R.string.shared_books)

        val booksRecycler = findViewById<RecyclerView>(R.id.rv_books)
        (booksRecycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        booksRecycler.adapter = libraryAdapter
        booksRecycler.layoutManager = GridLayoutManager(this, 3).apply {
            isItemPrefetchEnabled = true
            // With 3 columns, prefetching 9 items covers the first three rows.
            initialPrefetchItemCount = 9
        }

        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)
        // Every refresh fetches from the server again. The spinner is cleared as soon as loadBooks
        // returns, not when its request callbacks run.
        swipeRefreshLayout.setOnRefreshListener {
            loadBooks()

            swipeRefreshLayout.isRefreshing = false
        }

        val newBookButton = findViewById<AppCompatButton>(R.id.btn_new_book)
        newBookButton.setOnClickListener {
            SelectProductActivity.startActivity(
                this, Config.CoverMode.MAKE, isPrivate
            )
        }

        val acceptInviteView = findViewById<AppCompatTextView>(R.id.tv_accept_invite)
        // Invites apply only to shared books, so the link is hidden for private lists.
        acceptInviteView.visibility = if (isPrivate) View.GONE else View.VISIBLE
        acceptInviteView.setOnClickListener {
            showAcceptInviateDialog()
        }

        val noBookTitle = findViewById<AppCompatTextView>(R.id.tv_no_book_title)
        val noBookInfo = findViewById<AppCompatTextView>(R.id.tv_no_book_info)
        if (isPrivate) {
            noBookTitle.text = getString(R.string.library_empty_create_book)
            noBookInfo.text = getString(R.string.library_empty_create_book_info)
        } else {
            noBookTitle.text = getString(R.string.library_empty_share_book)
            noBookInfo.text = getString(R.string.library_empty_share_book_info)
        }
    }

    private fun prepareData() {
        // A null list means the manager has nothing cached for this access type, so the books are
        // fetched. A cached empty list is shown as it is, with the empty layout.
        val list = LibraryManager.instance.getList(isPrivate)
        if (list != null) {
            setData(list)
        } else {
            loadBooks()
        }
    }

    private fun loadBooks() {
        val accountId = AccountManager.getAccountId(this)
        // Account ids below 1 are treated as not logged in. The error alert is shown and no
        // request is made.
        if (accountId < 1L) {
            showErrorAlert(
                getString(R.string.error_no_login_info),
                getString(R.string.get_book_list_fail),
                null
            )
            return
        }

        // Clears the grid before the request so old books are not shown while the new list loads.
        libraryAdapter.clear()

        // Fetches every access type (ALL) so the manager caches the full list. Only the entries
        // matching isPrivate, PRIVATE or GROUP, are displayed.
        ApiHelper.getBooks(this, accountId, BookAccessType2.ALL, true,{ list ->

            val manager = LibraryManager.instance
            manager.setList(list)

            setData(list.filter { it.bookAccessType == if (isPrivate) BookAccessType2.PRIVATE else BookAccessType2.GROUP})

        }, {
            // On failure the cleared grid stays empty and the exception's localized message is
            // shown.
            showErrorAlert(it.localizedMessage,
                getString(R.string.get_book_list_fail),
                null)
        })
    }

    /**
     * Created lazily on first use in setupViews. Stable ids let the RecyclerView keep item views
     * across set calls.
     */
    private val libraryAdapter: LibraryAdapter2 by lazy {
        val accountId = AccountManager.getAccountId(this)

        LibraryAdapter2(
            context =  this,
            isPrivate = true,
            accountId = accountId,
            listener = { position, book ->
                this@BookListActivity.onItemClick(position, book)
            }
        ).apply {
            setHasStableIds(true)
        }
    }

    private fun setData(list: List<BookListItem2>) {
        libraryAdapter.set(list)

        val booksRecycler = findViewById<RecyclerView>(R.id.rv_books)
        // INVISIBLE keeps the grid's space in the layout. The empty layout is shown exactly when
        // the list is empty: a list of 0 items hides the grid and shows layout_empty.
        booksRecycler.visibility = if (list.isNotEmpty()) View.VISIBLE else View.INVISIBLE

        val emptyLayout = findViewById<ConstraintLayout>(R.id.layout_empty)
        emptyLayout.visibility = if (list.isNotEmpty()) View.INVISIBLE else View.VISIBLE
    }

    private fun showAcceptInviateDialog() {
        AcceptInviteDialog.startDialog(supportFragmentManager)
    }

    private fun onItemClick(position: Int, book: BookListItem2) {
        // Opens the detail screen with only the book's id, under REQUEST_DETAIL_BOOKINFO.
        BookDetailActivity2.startActivityForResult(this, book.id, Config.REQUEST_DETAIL_BOOKINFO)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Marks the cache dirty, then reloads so the newly joined shared book appears.
     */
    override fun invited() {
        LibraryManager.instance.isDirty = true
        loadBooks()
    }
}
