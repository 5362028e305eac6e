/*
 * Lets the user pick posts and place them onto a book's pages, then saves the pages. The intent
 * supplies the book id and whether the book is shared. loadPosts then fills postFilterAdapter,
 * either with the book's shared posts or with the user's posts for the month on screen. The
 * selected posts go into bookPageAdapter at the index its onInsertItem reports. The two adapters
 * talk to each other through listeners: isPostInBookPages one way, isInsert the other. Product,
 * total page count and pages live in BookManager.instance, which the page-count modal changes and
 * the save steps read and finally reset.
 */
package com.zennolix.doy.newbook

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zennolix.doy.DoyDatabaseManager
import com.zennolix.doy.R
import com.zennolix.doy.adapter.BookPageAdapter
import com.zennolix.doy.adapter.BookPageAdapterListener
import com.zennolix.doy.adapter.PostFilterAdapter
import com.zennolix.doy.adapter.PostFilterAdapterListener
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.common.toolbar.ToolbarPrevNext
import com.zennolix.doy.common.toolbar.ToolbarPrevNextListener
import com.zennolix.doy.dialog.PageCountModal
import com.zennolix.doy.dialog.PageCountModalListener
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model2.BookManager
import com.zennolix.doy.model2.DoyProfile
import com.zennolix.doy.model2.PostOrder
import com.zennolix.doy.network.response.ProductResp
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.AppUtils
import com.zennolix.doy.utils.DateHelper
import com.zennolix.doy.utils.DoyUtils
import com.zennolix.doy.utils.avatar
import com.zennolix.doy.widget.PullPushMenu
import com.zennolix.doy.widget.SelectMemberModal
import com.zennolix.doy.widget.SelectMemberModalListener
import com.zennolix.doy.widget.TutorialSlidePopup
import com.zennolix.page.PostListItem
import com.support.nam.Nlog
import com.support.nam.StringUtils
import com.support.nam.recyclerview.GridItemOffsetDecoration
import com.support.nam.widget.NCircleImageView
import java.text.SimpleDateFormat
import java.util.Date

class BookPageSelectActivity : BaseActivity() {

    /**
     * Filled from the intent by handleIntent. When the extra is missing it stays 0, so onNext
     * never saves and savePages rejects the edit.
     */
    var bookId: Long = 0L
    var isSharedBook: Boolean = false

    /**
     * Cached by loadMembersOnce after its first successful fetch; null means it has not been
     * loaded yet.
     */
    private var members: List<DoyProfile>? = null
    /**
     * Cached by loadProductOnce. While it is null, openPageCountModal returns without showing
     * anything.
     */
    private var products: List<ProductResp>? = null

    /**
     * Lazy, so findViewById runs only after setContentView, when setupViews first touches it.
     * bookId must already be set by then, which is why onCreate calls handleIntent before
     * setupViews.
     */
    private val bookPageAdapter: BookPageAdapter by lazy {
        val menu = findViewById(R.id.layout_page_menu) as PullPushMenu
        BookPageAdapter(this, bookId, menu)
    }

    private val postFilterAdapter: PostFilterAdapter by lazy {
        PostFilterAdapter(this)
    }

    /**
     * Shows the progress bar and hides the post grid, or the reverse. The initial true does not
     * run the setter, so the first visibility comes from the layout until a load sets this.
     */
    private var isLoading: Boolean = true
        set(value) {
            field = value
            (findViewById(R.id.progress_post) as ProgressBar).visibility = if (value) View.VISIBLE else View.INVISIBLE
            (findViewById(R.id.rv_post) as RecyclerView).visibility = if (value) View.INVISIBLE else View.VISIBLE
        }

    /**
     * Passes the member's uid to postFilterAdapter as its filter (null clears it) and swaps the
     * "select member" label for the member's name and avatar. It then recomputes insert mode.
     */
    private var selectedMember: DoyProfile? = null
        set(value) {
            field = value
            postFilterAdapter.filterUid = value?.uid
            (findViewById(R.id.tv_select_member) as TextView).visibility = if (value != null) View.INVISIBLE else View.VISIBLE
            (findViewById(R.id.layout_selected_member) as ConstraintLayout).visibility = if (value != null) View.VISIBLE else View.INVISIBLE
            if (value != null) {
                (findViewById(R.id.tv_selected_member) as TextView).text = value.name
                (findViewById(R.id.iv_selected_member) as NCircleImageView).avatar(this, value.avatar)
            }
            postSelectionChanged()
        }

    /**
     * The month shown in the month panel; starts at the current time and is moved by prevMonth and
     * nextMonth.
     */
    var date: Date = Date()
    /**
     * Puts the year first for Korean and the month first otherwise.
     */
    private val df: SimpleDateFormat by lazy {
        SimpleDateFormat(if (AppUtils.languageCode() == "ko") "yyyy/MM" else "MM/yyyy")
    }

    /**
     * Captured when the activity is created, before any page-count change made through the modal.
     * savePages compares it with the current count to decide whether the product must change on
     * the server.
     */
    private var originalPageCount = BookManager.instance.totalPageCount

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_start_enter, R.anim.activity_start_exit)
        setContentView(R.layout.activity_book_page_select)
        mActList.add(this)

        // Must run before setupViews because the lazy bookPageAdapter reads bookId.
        handleIntent(intent)
        setupViews()

        loadPosts()
        // Prefetches products with an empty callback so the page-count modal has them ready later.
        loadProductOnce {}
    }

    override fun onBackPressed() {
        // The adapter's pull-push menu takes the first back press; only a second press leaves the
        // screen.
        if (bookPageAdapter.isMenuShowed) {
            bookPageAdapter.closeMenu()
        } else {
            super.onBackPressed()
        }
    }

    override fun finish() {
        super.finish()
        // Runs after every finish call, so each exit uses the end animation.
        overridePendingTransition(R.anim.activity_end_enter, R.anim.activity_end_exit)
    }

    private fun handleIntent(intent: Intent) {
        bookId = intent.getLongExtra(BUNDLE_BOOK_ID, 0L)
        isSharedBook = intent.getBooleanExtra(BUNDLE_SHARED_BOOK, false)
    }

    private fun setupViews() {
        (findViewById(R.id.toolbar_common) as ToolbarPrevNext).setNextTitle(getString(R.string.common_btn_save))
        (findViewById(R.id.toolbar_common) as ToolbarPrevNext).showHelp = true
        (findViewById(R.id.toolbar_common) as ToolbarPrevNext).setListener(object : ToolbarPrevNextListener {
            override fun onPrev() {
                onBackPressed()
            }

            override fun onNext() {
                // Saving is only attempted for a positive book id.
                if (bookId > 0L) {
                    savePages()
                }
            }

            override fun onHelp() {
                TutorialSlidePopup(mContext, TutorialSlidePopup.TutorialMode.BOOKPAGE, true).show()
            }
        })
        (findViewById(R.id.toolbar_common) as ToolbarPrevNext).showLine = false

        (findViewById(R.id.rv_book_page) as RecyclerView).adapter = bookPageAdapter
        (findViewById(R.id.rv_book_page) as RecyclerView).layoutManager = GridLayoutManager(this, 2)
        (findViewById(R.id.rv_book_page) as RecyclerView).addItemDecoration(GridItemOffsetDecoration(2, 1, false, 0))
        // Inserting at an index moves the selected posts into pages. Clearing a page or finishing
        // a pull/push rebinds the post grid, whose adapter can query isPostInBookPages again
        // through its listener.
        bookPageAdapter.listener = object : BookPageAdapterListener {
            override fun onInsertItem(itemIdx: Int) {
                fillPages(itemIdx)
            }

            override fun onChangePageCount() {
                openPageCountModal()
            }

            override fun onPageCleared() {
                postFilterAdapter.notifyDataSetChanged()
            }

            override fun onPullPushEnded() {
                postFilterAdapter.notifyDataSetChanged()
            }
        }

        (findViewById(R.id.rv_post) as RecyclerView).adapter = postFilterAdapter
        (findViewById(R.id.rv_post) as RecyclerView).layoutManager = GridLayoutManager(this, 2)
        (findViewById(R.id.rv_post) as RecyclerView).addItemDecoration(GridItemOffsetDecoration(2, 20, false, 0))
        // The post grid asks the page adapter whether a post is already placed, and reports
        // selection changes so insert mode can be recomputed.
        postFilterAdapter.listener = object : PostFilterAdapterListener {
            override fun selectionChanged() {
                postSelectionChanged()
            }

            override fun isPostInBookPages(postId: String): Boolean {
                return bookPageAdapter.isPostInPages(postId)
            }
        }

        (findViewById(R.id.layout_month_panel) as ConstraintLayout).visibility = if (isSharedBook) View.INVISIBLE else View.VISIBLE
        (findViewById(R.id.layout_member_panel) as ConstraintLayout).visibility = if (isSharedBook) View.VISIBLE else View.INVISIBLE
        (findViewById(R.id.btn_prev_month) as AppCompatImageButton).setOnClickListener {
            // Each month step reloads posts for the new month through monthChanged.
            prevMonth()
        }
        (findViewById(R.id.btn_next_month) as AppCompatImageButton).setOnClickListener {
            nextMonth()
        }
        (findViewById(R.id.layout_member_panel) as ConstraintLayout).setOnClickListener {
            openMemberModal()
        }
        (findViewById(R.id.tv_select_all) as TextView).setOnClickListener {
            selectAll()
        }
        (findViewById(R.id.tv_deselect_all) as TextView).setOnClickListener {
            deselectAll()
        }

        (findViewById(R.id.swipe_to_refresh) as SwipeRefreshLayout).setOnRefreshListener {
            loadPosts()
        }
    }

    private fun prevMonth() {
        date = DateHelper.prevMonth(date)
        monthChanged()
    }

    private fun nextMonth() {
        date = DateHelper.nextMonth(date)
        monthChanged()
    }

    private fun selectAll() {
        postFilterAdapter.selectAll()
        postSelectionChanged()
    }

    private fun deselectAll() {
        postFilterAdapter.deselectAll()
        postSelectionChanged()
    }

    private fun postSelectionChanged() {
        // Insert mode is on whenever at least one post is selected: 0 selected gives false, 3
        // selected gives true.
        bookPageAdapter.isInsert = postFilterAdapter.selectedCount > 0
    }

    private fun fillPages(itemIdx: Int) {
        // The false argument is passed through unchanged.
        bookPageAdapter.fillPages(itemIdx, postFilterAdapter.selectedPosts, false)
        // Clearing the selection also turns insert mode off through postSelectionChanged.
        deselectAll()
    }

    /**
     * Stops and finishes the activity when there is no logged-in uid. Shared books load every
     * shared post of the book; otherwise only the displayed month is loaded.
     */
    private fun loadPosts() {
        if (StringUtils.isNullOrEmpty(AccountManager.uid)) {
            showErrorAlert(getString(R.string.login_no_userdata)) {
                finish()
            }
            return
        }

        if (isSharedBook) {
            loadSharedPosts()
        } else {
            monthChanged()
        }
    }

    /**
     * Updates the month label and starts a new query. Every month step calls this, so each step
     * hits the database.
     */
    private fun monthChanged() {
        (findViewById(R.id.tv_month) as TextView).text = df.format(date)
        loadMyPostsByMonth()
    }

    private fun loadSharedPosts() {
        if (StringUtils.isNullOrEmpty(AccountManager.uid)) {
            showErrorAlert(getString(R.string.login_no_userdata)) {
                finish()
            }
            return
        }

        isLoading = true
        // The result replaces the whole post list; it is not merged with it.
        DoyDatabaseManager.getInstance().getSharedPosts(bookId, object : DoyDatabaseManager.OnGetListListener<PostListItem> {
            override fun onGetList(e: DoyDatabaseManager.DoyDatabaseError?, list: List<PostListItem>?) {
                // Once the activity is finishing, the views are left untouched.
                if (isFinishing) {
                    return
                }
                isLoading = false
                (findViewById(R.id.swipe_to_refresh) as SwipeRefreshLayout).isRefreshing = false

                // An error and a null list each show an alert and keep the old list. Only a
                // successful list enables the save button.
                if (e != null) {
                    showErrorAlert(getString(R.string.error_get_sharedposts, e.getLocalizedMessage()), null)
                } else if (list != null) {
                    postFilterAdapter.set(list)
                    (findViewById(R.id.toolbar_common) as ToolbarPrevNext).setNextEnabled(true)
                } else {
                    showErrorAlert(getString(R.string.error_no_data), null)
                }
            }
        })
    }

    private fun loadMyPostsByMonth() {
        val uid = AccountManager.uid
        if (StringUtils.isNullOrEmpty(uid)) {
            showErrorAlert(getString(R.string.login_no_userdata)) {
                finish()
            }
            return
        }

        isLoading = true
        // Queries from the start to the end of the month containing date, both as epoch
        // milliseconds.
        DoyDatabaseManager.getInstance().getMyPosts(uid, DateHelper.monthBegin(date).time, DateHelper.monthEnd(date).time, false, object : DoyDatabaseManager.OnGetListListener<PostListItem> {
            override fun onGetList(e: DoyDatabaseManager.DoyDatabaseError?, list: List<PostListItem>?) {
                // Same guard as for shared posts: no view updates while finishing.
                if (isFinishing) {
                    return
                }
                isLoading = false
                (findViewById(R.id.swipe_to_refresh) as SwipeRefreshLayout).isRefreshing = false
                if (e != null) {
                    showErrorAlert(getString(R.string.error_get_myposts, e.getLocalizedMessage()), null)
                } else if (list != null) {
                    postFilterAdapter.set(list)
                    (findViewById(R.id.toolbar_common) as ToolbarPrevNext).setNextEnabled(true)
                } else {
                    showErrorAlert(getString(R.string.error_no_data), null)
                }
            }
        })
    }

    private fun openPageCountModal() {
        // Returns silently when no product is chosen yet or products have not loaded or do not
        // include that code.
        val productCode = BookManager.instance.productCode ?: return
        val product = products?.find { it.code == productCode } ?: return

        // A fixed product's page count cannot change, so only an alert is shown.
        if (product.isFixed) {
            showErrorAlert(getString(R.string.page_count_fixed_product), getString(R.string.change_page_count), null)
            return
        }

        // The modal offers only non-fixed products to switch to.
        val otherProducts = products!!.filter { !it.isFixed }
        PageCountModal(this, otherProducts, object : PageCountModalListener {
            override fun onPageCountChanged(product: ProductResp, totalPageCount: Int) {
                // If the chosen count equals the current count, nothing is stored, even if a
                // different product was picked.
                if (BookManager.instance.totalPageCount == totalPageCount) return

                // This updates BookManager only; the server learns of the change when savePages
                // runs saveStep1.
                BookManager.instance.setBookProduct(product, totalPageCount)
                postSelectionChanged()
            }
        }).show()
    }

    /**
     * Runs onSuccess immediately once products are cached. On an error, onSuccess never runs and
     * products stays null, so the next call fetches again.
     */
    private fun loadProductOnce(onSuccess: () -> Unit) {
        if (products != null) {
            onSuccess()
            return
        }
        ApiHelper.getProducts(this, true, { list ->
            for (product in list) {
                Nlog.d(TAG, product.toString())
            }

            products = list
            onSuccess()
        }, { error ->
            Nlog.e(TAG, "get products error: " + error.localizedMessage)
            showErrorAlert(getString(R.string.error_get_product), null)
        })
    }

    private fun openMemberModal() {
        // The member list is loaded before the modal opens; if that load fails, the modal never
        // appears.
        loadMembersOnce {
            SelectMemberModal(this, members!!, selectedMember, object : SelectMemberModalListener {
                override fun onMemberSelected(member: DoyProfile) {
                    // Uses the cached post order when there is one. Otherwise it fetches the
                    // member's order for this book and caches it before switching the filter.
                    if (postFilterAdapter.hasOrderCacheOrMember(member.uid)) {
                        // Only assigns on a real change, because the setter rebuilds the member
                        // views and recomputes insert mode.
                        if (selectedMember != member) {
                            selectedMember = member
                        }
                    } else {
                        DoyDatabaseManager.getInstance().getSharedPostOrderByMember(bookId, member.uid, object : DoyDatabaseManager.OnGetListListener<PostOrder> {
                            override fun onGetList(e: DoyDatabaseManager.DoyDatabaseError?, list: List<PostOrder>) {
                                // Caches the fetched order before selectedMember is set, so that
                                // setting the filter can use it.
                                postFilterAdapter.cacheMemberPostOrder(member.uid, list)
                                if (selectedMember != member) {
                                    selectedMember = member
                                }
                            }
                        })
                    }
                }

                // "All" clears the member filter, which shows every shared post again.
                override fun onAllSelected() {
                    if (selectedMember != null) {
                        selectedMember = null
                    }
                }
            }).show()
        }
    }

    private fun loadMembersOnce(onSuccess: () -> Unit) {
        if (members != null) {
            onSuccess()
            return
        }

        val accountId = AccountManager.getAccountId(this)
        // Both ids must be at least 1; otherwise the activity finishes after the alert.
        if (accountId < 1L || bookId < 1L) {
            Nlog.d(TAG, "loadBookInfo - DO NOT LOAD BOOKINFO because accountId=" + accountId + ", bookId=" + bookId)
            showErrorAlert(getString(R.string.login_no_userdata)) {
                finish()
            }
            return
        }

        // On failure members stays null, so the next panel tap retries.
        ApiHelper.getBookMembers(this, accountId, bookId, true, { list ->
            members = list
            onSuccess()
        }, { error ->
            Nlog.d(TAG, "Failed to load book members. " + error.localizedMessage)
            showErrorAlert(getString(R.string.error_get_bookmembers, error.localizedMessage), null)
        })
    }

    private fun savePages() {
        val uid = AccountManager.uid
        val accountId = AccountManager.getAccountId(this)
        // A missing uid or account id ends the activity after the alert.
        if (StringUtils.isNullOrEmpty(uid) || accountId < 1) {
            showErrorAlert(getString(R.string.login_no_userdata)) {
                finish()
            }
            return
        }
        // Requires a book id, a product code, at least one page in the total and some page
        // content.
        if (bookId == 0L || BookManager.instance.productCode == null ||
                BookManager.instance.totalPageCount < 1 || !BookManager.instance.hasPages()) {
            showErrorAlert(getString(R.string.invalid_book_editing_info)) { }
            return
        }
        // Example with an original count of 30: a new count of 20 asks for confirmation and then
        // runs saveStep1; 40 runs saveStep1 directly; 30 skips the product change and goes to
        // saveStep2.
        if (originalPageCount > BookManager.instance.totalPageCount) {
            showAlert(
                    getString(R.string.change_to_fewer_pages),
                    getString(R.string.save_book_pages),
                    getString(R.string.common_btn_save),
                    false,
                    {
                        saveStep1(accountId, uid, bookId)
                    }, null
            )
            return
        } else if (BookManager.instance.totalPageCount != originalPageCount) {
            saveStep1(accountId, uid, bookId)
        } else {
            saveStep2(bookId)
        }
    }

    private fun saveStep1(accountId: Long, uid: String?, bookId: Long) {
        // Changes the book's product and page count on the server first; the pages are written in
        // saveStep2 only after this succeeds.
        ApiHelper.changeProduct(this, accountId, bookId, BookManager.instance.productCode!!, BookManager.instance.totalPageCount, true, {
            saveStep2(bookId)
        }, { error ->
            if (isFinishing) {
                return@changeProduct
            }

            showErrorAlert(error.localizedMessage) {}
        });

    }

    private fun saveStep2(bookId: Long) {
        // The loading dialog stays up until the callback runs; it is not hidden when the activity
        // is finishing.
        showLoadingDlg()
        // Writes the pages exported from BookManager as they stand at the moment of the call.
        DoyDatabaseManager.getInstance().updateBookPages(bookId, BookManager.instance.exportToBookPages(), object : DoyDatabaseManager.OnGetResultListener {
            override fun onResult(e: DoyDatabaseManager.DoyDatabaseError?) {
                if (isFinishing) {
                    return
                }

                hideLoadingDlg()
                if (e != null) {
                    showErrorAlert(e.getLocalizedMessage(), null)
                } else {
                    saveSucceeded()
                }
            }
        })
    }

    private fun saveSucceeded() {
        Nlog.show(mContext, getString(R.string.upload_page_success))
        // Clears the shared editing state in BookManager so the next editor starts empty.
        BookManager.instance.reset()
        // Callers started with startActivityForResult receive RESULT_OK only here, after both save
        // steps succeed.
        setResult(RESULT_OK)
        actFinish()
    }

    companion object {
        private val TAG = DoyUtils.makeTag(BookPageSelectActivity::class.java)

        /**
         * These keys are shared by both start helpers and by handleIntent, so they must stay in
         * step.
         */
        private val BUNDLE_BOOK_ID: String = "book_id"
        private val BUNDLE_SHARED_BOOK: String = "shared_book"

        @Deprecated("use startActivityForResult")
        fun startActivity(context: Context, bookId: Long, isSharedBook: Boolean) {
            val intent = Intent(context, BookPageSelectActivity::class.java)
            intent.putExtra(BUNDLE_BOOK_ID, bookId)
            intent.putExtra(BUNDLE_SHARED_BOOK, isSharedBook)
            context.startActivity(intent)
        }

        /**
         * The request code comes back with RESULT_OK after a successful save.
         */
        fun startActivityForResult(activity: Activity, bookId: Long, isSharedBook: Boolean, requestCode: Int) {
            val intent = Intent(activity, BookPageSelectActivity::class.java)
            intent.putExtra(BUNDLE_BOOK_ID, bookId)
            intent.putExtra(BUNDLE_SHARED_BOOK, isSharedBook)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
