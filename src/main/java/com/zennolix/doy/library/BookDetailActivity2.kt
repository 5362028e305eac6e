/*
 * Shows one book's details, keyed by the id passed in through the launch intent. It fetches the
 * book, and for shared books its member list, then refreshes the screen through the property
 * setters. bookDetail is always set before members and me, because members are only requested from
 * loadBook's success callback, so the member and editor marks set later win over the defaults. The
 * owner actions (complete, order, share, delete, re-edit) each call the server and then run
 * loadBook again. Screens opened for a result report back through onActivityResult, which reloads
 * the book or finishes this screen.
 */
package com.zennolix.doy.library

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.zennolix.book.BookAccessType
import com.zennolix.book.BookPage
import com.zennolix.doy.Config
import com.zennolix.doy.DoyDatabaseManager
import com.zennolix.doy.R
import com.zennolix.doy.activity.WebViewActivity
import com.zennolix.doy.common.AnimatedBaseActivity
import com.zennolix.doy.common.ZoomActivity
import com.zennolix.doy.common.menu.BottomPopupMenu2
import com.zennolix.doy.common.toolbar.ToolbarBackMoreListener
import com.zennolix.doy.cover.CoverActivity2
import com.zennolix.doy.home.manager.HomeManager
import com.zennolix.doy.library.manager.LibraryManager
import com.zennolix.doy.library.member.SharedPostListActivity
import com.zennolix.doy.library.view.OngoingEventViewListener
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model2.BookDetail
import com.zennolix.doy.model2.BookManager
import com.zennolix.doy.model2.BookRoleType2
import com.zennolix.doy.model2.BookStatus2
import com.zennolix.doy.model2.DoyEvent
import com.zennolix.doy.model2.DoyProfile
import com.zennolix.doy.newbook.BookPageSelectActivity
import com.zennolix.doy.newbook.BookTitleActivity
import com.zennolix.doy.payment.PaymentActivity
import com.zennolix.doy.read.manager.ReadingManager
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.AppUtils
import com.zennolix.doy.utils.DoyUtils
import com.zennolix.doy.utils.avatar
import com.zennolix.doy.utils.getLocalizedMessage2
import com.support.nam.Nlog
import com.support.nam.StringUtils
import kotlinx.android.synthetic.main.activity_book_detail2.*

class BookDetailActivity2 : AnimatedBaseActivity() {
    companion object {
        @JvmStatic
        internal val TAG = DoyUtils.makeTag(BookDetailActivity2::class.java)

        /**
         * Intent key that startActivityForResult writes and handleIntent reads; both must use this
         * same constant.
         */
        private const val BOOKID_EXTRA = "BookId"

        /**
         * Request codes for screens that only this activity opens; the Config codes and 10016
         * cover the other result paths handled in onActivityResult.
         */
        private const val REQUEST_EDIT_COVER = 4001
        private const val REQUEST_UPDATE_SETTING = 4002
        private const val REQUEST_APPLY_FOR_EVENT = 4003

        fun startActivityForResult(activity: Activity, bookId: Long, requestCode: Int) {
            val intent = Intent(activity, BookDetailActivity2::class.java)
            intent.putExtra(BOOKID_EXTRA, bookId)
            // CLEAR_TOP means that if this activity is already in the task, the activities above
            // it are closed rather than a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    var bookDetail: BookDetail? = null
        // Each assignment redraws the whole header from the new value, including when it is null.
        // isOwner needs a positive account id, so a signed-out user (id 0) is never treated as
        // owner.
        private set(value) {
            field = value

            val accountId = AccountManager.getAccountId(this)
            val isOwner = (accountId > 0L && value != null && value.isOwner(accountId))
            val isShared = value?.isShared() ?: false
            val isWorking = value?.isWorking() ?: false

            val frontCoverThumbnailUrl = value?.frontCoverThumbnailUrl
            // The cover is only loaded when there is a URL, so the image view keeps whatever it
            // showed before when the new value has none.
            if (!StringUtils.isNullOrEmpty(frontCoverThumbnailUrl)) {
                Glide.with(this)
                    .load(frontCoverThumbnailUrl)
                    .into(v_book_cover.findViewById<AppCompatImageView>(R.id.iv_book))
            }
            v_book_cover.isShowOwner = isOwner && isShared

            tv_owner_mark.visibility = if (isOwner && isShared) View.VISIBLE else View.INVISIBLE
            tv_member_mark.visibility = if (!isOwner && isShared) View.VISIBLE else View.INVISIBLE
            // The editor mark is always hidden here. Only the me setter can show it, once the
            // member list has loaded.
            tv_editor_mark.visibility = View.INVISIBLE
            tv_book_title.text = value?.title?.trim()
            tv_book_subtitle.text = value?.subTitle?.trim()
            // Falls back from author to the owner's name, then to an empty string; a null book
            // shows "0p" on the next line.
            tv_book_author.text = value?.author ?: (value?.owner?.name ?: "")
            tv_book_page.text = "${value?.totalPageNumber ?: 0}p"
            tv_book_create_date.text = value?.createDate

            val selectedColor = ContextCompat.getColor(this, R.color.main_blue)
            val unselectedColor = ContextCompat.getColor(this, R.color.gray_text)
            // Completed or made books are blue only while an order exists, showing the order's
            // status text if there is one and the book status otherwise. Every other status is
            // blue, and a null book shows "-". Inside the first branch value is non-null, since
            // status matched one of the enum values.
            val str = when (value?.status) {
                BookStatus2.WRITECOMPLETED, BookStatus2.MADE -> {
                    if (value.isInOrder()) {
                        tv_book_status.setTextColor(selectedColor)
                        getString(value.orderListItem?.orderStatus?.resourceId ?: value.status.resourceId)
                    } else {
                        tv_book_status.setTextColor(unselectedColor)
                        getString(value.status.resourceId)
                    }
                }
                else -> {
                    tv_book_status.setTextColor(selectedColor)
                    value?.status?.let { getString(it.resourceId) } ?: "-"
                }
            }
            tv_book_status.text = str

            btn_read.visibility = if (value != null) View.VISIBLE else View.INVISIBLE
            btn_shared_posts.visibility = if (isShared) View.VISIBLE else View.GONE
            // The edit-cover button is visible to the owner in any state but can only be pressed
            // while the book is being worked on.
            btn_edit_cover.visibility = if (isOwner) View.VISIBLE else View.INVISIBLE
            btn_edit_cover.isEnabled = (isOwner && isWorking)
            btn_invite.visibility = if (isShared && isOwner && isWorking) View.VISIBLE else View.INVISIBLE

            swipe_to_refresh.setColorSchemeResources(R.color.black, R.color.blue, R.color.gray)
            // The listener is set again on every assignment. It stops the spinner at once and
            // forces a reload, which also refetches the ongoing event instead of using the cached
            // one.
            swipe_to_refresh.setOnRefreshListener {
                swipe_to_refresh.isRefreshing = false
                loadBook(isForce = true)
            }

            panel_book_action.bookDetail = value
        }

    private var members: List<DoyProfile>? = null
        set(value) {
            field = value

            // Up to three avatars are shown; slots beyond the list size are hidden. Example: with
            // two members, slots 1 and 2 show and slot 3 is GONE, while the count text still shows
            // the full list size.
            val avatarViews = arrayOf(iv_member_1, iv_member_2, iv_member_3)
            for (index in avatarViews.indices) {
                if (value != null && index < value.size) {
                    avatarViews[index].visibility = View.VISIBLE
                    avatarViews[index].avatar(this, value[index].avatar)
                } else {
                    avatarViews[index].visibility = View.GONE
                }
            }
            tv_member_count.text = getString(R.string.unit_member, value?.size ?: 0)
            // A null list hides the whole share-info area, while an empty list shows it with a
            // count of 0 and no avatars.
            layout_share_info.visibility = if (value != null) View.VISIBLE else View.GONE
        }

    private var me: DoyProfile? = null
        set(value) {
            field = value
            // An editor role overrides the owner and member marks chosen by the bookDetail setter.
            // Any other role, or null, only hides the editor mark and leaves those marks as they
            // are.
            if (value?.roleType == BookRoleType2.EDITOR) {
                tv_editor_mark.visibility = View.VISIBLE
                tv_owner_mark.visibility = View.INVISIBLE
                tv_member_mark.visibility = View.INVISIBLE
            } else {
                tv_editor_mark.visibility = View.INVISIBLE
            }
            panel_book_action.me = value
        }

    private var ongoingEvent: DoyEvent? = null
        set(value) {
            field = value

            // The event widget is only updated for the book's owner. Other users keep whatever the
            // widget already shows, though the field is still stored and used by openEventPage.
            if (bookDetail?.isOwner(AccountManager.getAccountId(this)) == true) {
                widget_event.bookEventId = bookDetail?.eventId ?: 0L
                widget_event.ongoingEvent = value
            }
        }

    // Stays 0 when the intent carries no id, and every load or update method returns early when it
    // is below 1.
    var bookId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_detail2)

        // The id must be read before loadBook runs, or loadBook would see 0 and skip the request.
        handleIntent()
        setupViews()
        loadBook()
    }

    override fun finish() {
        super.finish()

        // Reading state is cleared after every close, whether through back, a quit result or
        // deletion.
        ReadingManager.reset()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Most results trigger a fresh loadBook. The event-application and order screens reload
        // whatever their result was, while the others only reload on RESULT_OK.
        when (requestCode) {
            REQUEST_EDIT_COVER -> {
                if (resultCode == Activity.RESULT_OK) {
                    loadBook()
                }
            }
            REQUEST_UPDATE_SETTING -> {
                if (resultCode == Activity.RESULT_OK) {
                    loadBook()
                }
            }
            REQUEST_APPLY_FOR_EVENT -> {
                loadBook()
            }
            // Result from the member screen opened by showBookMembers with this same code. When it
            // reports "quit_from_book", this screen closes as well.
            10016 -> {
                val isQuit = data?.getBooleanExtra("quit_from_book", false) ?: false
                if (isQuit) {
                    finish()
                    actFinish()
                }
            }
            Config.REQUEST_ORDER -> {
                loadBook()
            }
            Config.REQUEST_EDIT_BOOK -> {
                if (resultCode == Activity.RESULT_OK) {
                    loadBook()
                }
            }
            Config.REQUEST_BOOK_PAGE_LIST -> {
                if (resultCode == Activity.RESULT_OK) {
                    loadBook()
                }
            }
            Config.REQUEST_SHARE_POSTS -> {
                if (resultCode == Activity.RESULT_OK) {
                    // After sharing succeeds, the shared post list is opened, but only when a
                    // non-blank uid is available; otherwise nothing happens.
                    AccountManager.uid?.takeIf { it.isNotBlank() }?.let {
                        SharedPostListActivity.startActivityForResult(
                            this,
                            bookId,
                            bookDetail?.isWorking() ?: false,
                            it,
                            0
                        )
                    }
                }
            }
        }
    }

    private fun handleIntent() {
        bookId = intent.getLongExtra(BOOKID_EXTRA, 0)
    }

    private fun setupViews() {
        toolbar.setListener(object : ToolbarBackMoreListener {
            override fun onBack() {
                onBackPressed()
            }

            override fun onMore() {
                val accountId = AccountManager.getAccountId(this@BookDetailActivity2)
                // The more menu only opens once the book has loaded and the user is signed in;
                // showMoreMenu then checks ownership itself.
                bookDetail?.takeIf { accountId > 0L }?.let {
                    showMoreMenu(accountId, it)
                }
            }
        })
        toolbar.showLine = false

        // transitionName is only available from API 21, so older devices get no shared cover
        // transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            v_book_cover.findViewById<AppCompatImageView>(R.id.iv_book).transitionName = "book_cover"
        }

        // The same thumbnail URL is passed twice to the zoom screen; tapping does nothing until a
        // book with a cover URL has loaded.
        v_book_cover.findViewById<AppCompatImageView>(R.id.iv_book).setOnClickListener {
            bookDetail?.frontCoverThumbnailUrl?.let {
                ZoomActivity.startActivity(this, v_book_cover.findViewById<AppCompatImageView>(R.id.iv_book), it, it)
            }
        }

        btn_edit_cover.setOnClickListener {
            bookDetail?.let {
                CoverActivity2.startActivityForResult(this, it.id, REQUEST_EDIT_COVER)
            }
        }

        btn_read.setOnClickListener {
            bookDetail?.let {
                // Reading state is cleared before the page list opens, so it does not carry over
                // from an earlier book.
                ReadingManager.reset()
                PageListActivity.startActivityForResult(this, it.id, Config.REQUEST_BOOK_PAGE_LIST)
            }
        }

        btn_shared_posts.setOnClickListener {
            bookDetail?.let {
                MemberPostListActivity.startActivity(this, it.id, it.isWorking())
            }
        }

        // Each bringToFront call puts its view on top, so after these two calls avatar 1 is above
        // avatar 2, which is above avatar 3.
        iv_member_2.bringToFront()
        iv_member_1.bringToFront()
        layout_member_container.setOnClickListener { showBookMembers() }
        btn_invite.setOnClickListener { showInviteDialog() }

        val activity = this
        panel_book_action.listener = object : BookActionPanelListener {
            override fun onEditBook() {
                bookDetail?.let { editBook(it) }
            }

            override fun onCompleteBook() {
                checkAllPagesBeforeComplete()
            }

            override fun onOrderBook() {
                // If notifications are off, an alert is shown first. Confirming still opens
                // payment, and the other button opens the app's system settings instead.
                if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                    if (bookDetail != null) {
                        PaymentActivity.startActivityForResult(activity, bookId, Config.REQUEST_ORDER)
                    }
                } else {
                    showAlert(getString(R.string.turn_on_notification_before_order),
                        getString(R.string.notifications), getString(R.string.bookinfo_order), getString(R.string.app_settings), false,
                        onOk = {
                            if (bookDetail != null) {
                                PaymentActivity.startActivityForResult(activity, bookId, Config.REQUEST_ORDER)
                            }
                        },
                        onCancel = {
                            AppUtils.openApplicationSettings(activity)
                        })
                }
            }

            override fun onTrackPackage() {
                // The tracking page only opens when the order carries a non-empty URL, which is
                // why the !! after that check cannot fail.
                val trackingUrl = bookDetail?.orderListItem?.trackingUrl
                if (!StringUtils.isNullOrEmpty(trackingUrl)) {
                    WebViewActivity.startActivity(activity, trackingUrl!!)
                }
            }

            override fun onCancelOrder() {
                showAlert(getString(R.string.order_cancel),
                    getString(R.string.btn_cancel_order), getString(R.string.btn_cancel_order), false,
                    onOk = { cancelOrder() }, onCancel = null)
            }

            override fun onSharePosts() {
                showSharePosts()
            }
        }

        widget_event.listener = object : OngoingEventViewListener {
            override fun applyForEvent() {
                openEventPage()
            }
        }
    }

    fun showSharePosts() {
        bookDetail?.let {
            ShareToBookActivity.startActivityForResult(this, it.id, Config.REQUEST_SHARE_POSTS)
        }
    }

    private fun showBookMembers() {
        // The member screen requires a signed-in user and a shared book with a known owner; it is
        // told whether the viewer owns the book.
        bookDetail?.takeIf { (AccountManager.getAccountId(this) > 0L && it.isShared() && it.owner != null) }
            ?.let {
                BookMemberActivity.startActivityForResult(this, it.id, it.title,
                    it.isOwner(AccountManager.getAccountId(this)), it.isWorking(), 10016)
            }
    }

    private fun showInviteDialog() {
        bookDetail?.run {
            InviteDialog.startDialog(supportFragmentManager, id, title)
        }
    }

    private fun editCover() {
        bookDetail?.let {
            BookTitleActivity.startActivity(this, Config.CoverMode.EDIT, it.id)
        }
    }

    // Reads the book's saved pages from the local database, prepares BookManager's edit info from
    // them, then opens page selection. Nothing opens when the book has no pages or the list is
    // null.
    fun editBook(bookDetail: BookDetail) {
        showLoadingDlg()
        DoyDatabaseManager.getInstance().getBookPages(bookDetail.id,
            object : DoyDatabaseManager.OnGetListListener<BookPage> {
                override fun onGetList(e: DoyDatabaseManager.DoyDatabaseError?, list: List<BookPage>?) {
                    // The callback can arrive after the screen has started closing, so the UI is
                    // left untouched in that case.
                    if (isFinishing) {
                        return
                    }

                    hideLoadingDlg()

                    if (e != null) {
                        showErrorAlert(e.localizedMessage, getString(R.string.error_get_bookpages), null)
                        return
                    }

                    list?.let {
                        if (bookDetail.totalPageNumber > 0) {
                            BookManager.instance.createEditBookInfo(bookDetail, it)
                            BookPageSelectActivity.startActivityForResult(this@BookDetailActivity2,
                                bookDetail.id, BookAccessType.GROUP == bookDetail.bookAccessType, Config.REQUEST_EDIT_BOOK)
                        }
                    }
                }
            })
    }

    private fun loadOngoingEvent() {
        Log.d(TAG, "이벤트 정보를 취득합니다.")
        // On success the event, which may be null when none is running, is cached in
        // LibraryManager so later loads can skip the request. A failure is only logged, so the
        // previous ongoingEvent remains.
        ApiHelper.getOngoingEvent(this, false,
            {
                if (it != null) {
                    Log.d(TAG, "이벤트 정보 취득 성공: ${it.id}, ${it.name}, ${it.eventStatus}")
                } else {
                    Log.d(TAG, "진행중인 이벤트가 없습니다.")
                }
                LibraryManager.instance.ongoingEvent = it
                ongoingEvent = it
            },
            {
                Log.d(TAG, it.getLocalizedMessage2())
            })
    }

    // isForce comes only from pull-to-refresh. Without it, the ongoing event is fetched only when
    // LibraryManager says so; otherwise its cached value is reused.
    private fun loadBook(isForce: Boolean = false) {
        val accountId = AccountManager.getAccountId(this)
        if (accountId < 1 || bookId < 1) {
            Nlog.d(TAG, "loadBookInfo - DO NOT LOAD BOOKINFO because accountId=$accountId, bookId=$bookId")
            return
        }

        ApiHelper.getBookDetail3(this, accountId, bookId, true,
            {
                // Setting bookDetail first redraws the header, so the member and event results
                // that follow apply their marks and widget on top of it.
                bookDetail = it
                if (it.isShared()) {
                    loadBookMembers()
                }
                if (isForce || LibraryManager.instance.isNeedToGetOngoingEvent()) {
                    loadOngoingEvent()
                } else {
                    ongoingEvent = LibraryManager.instance.ongoingEvent
                }
            },
            {
                Nlog.d(TAG, "Failed to load book info. ${it.message}")
                showErrorAlert(getString(R.string.error_get_bookinfo, it.message), null)
            })
    }

    private fun loadBookMembers() {
        val accountId = AccountManager.getAccountId(this)
        if (accountId < 1 || bookId < 1) {
            return
        }

        ApiHelper.getBookMembers(this, accountId, bookId, true,
            {
                // sortedBy puts false before true, so the current user comes first and the rest
                // keep their order. Example: ids [5, 7, 9] with account 7 become [7, 5, 9], so the
                // signed-in user fills the first avatar.
                members = it.sortedBy { it.userId != accountId }
                me = it.firstOrNull { it.userId == accountId }
            },
            {
                showErrorAlert(it.localizedMessage, getString(R.string.get_book_members_fail), null)
            })
    }

    // Wraps the local page query in a loading dialog and passes the page list to success only when
    // there is no error. pageCount is accepted but not read here.
    private fun loadWorkingBookPages(bookId: Long, pageCount: Int, success: (List<BookPage>) -> Unit) {
        showLoadingDlg()

        DoyDatabaseManager.getInstance().getBookPages(bookId,
            object : DoyDatabaseManager.OnGetListListener<BookPage> {
                override fun onGetList(e: DoyDatabaseManager.DoyDatabaseError?, list: List<BookPage>?) {
                    if (isFinishing) {
                        return
                    }

                    hideLoadingDlg()

                    if (e != null) {
                        Log.d(TAG, "Failed to load working book pages. ${e.message}")
                        showErrorAlert(getString(R.string.error_get_bookpages, e.message), null)
                        return
                    }

                    success(list!!)
                }
            })
    }

    // Only the owner gets a menu. Books being written can be opened in settings, shared or
    // unshared, or deleted. Completed or made books offer re-edit and delete, but only while no
    // order exists. Other statuses show nothing.
    private fun showMoreMenu(accountId: Long, bookDetail: BookDetail) {
        if (!bookDetail.isOwner(accountId)) {
            Nlog.show(mContext, getString(R.string.not_book_owner))
            return
        }

        val bottomPopupMenu = BottomPopupMenu2(this)
        when (bookDetail.status) {
            BookStatus2.WRITEAPPROVED -> {
                bottomPopupMenu.addMenu(getString(R.string.common_settings), false)
                {
                    BookSettingActivity.startActivityForResult(this, bookId, REQUEST_UPDATE_SETTING)
                }
                // The share entry depends on the current access type: private books can be shared,
                // and any other type offers to cancel sharing.
                if (bookDetail.bookAccessType == BookAccessType.PRIVATE) {
                    bottomPopupMenu.addMenu(getString(R.string.menu_bookinfo_share), false)
                    {
                        showAlert(getString(R.string.change_bookinfo_group),
                            getString(R.string.menu_bookinfo_share), getString(R.string.menu_bookinfo_share), false,
                            onOk = { shareBook(accountId, bookDetail) }, onCancel = null)
                    }
                } else {
                    bottomPopupMenu.addMenu(getString(R.string.menu_bookinfo_share_cancel), false)
                    {
                        showAlert(getString(R.string.change_bookinfo_private),
                            getString(R.string.menu_bookinfo_share_cancel), getString(R.string.menu_bookinfo_share_cancel), false,
                            onOk = { unshareBook(accountId, bookDetail) }, onCancel = null)
                    }
                }
                bottomPopupMenu.addMenu(getString(R.string.menu_bookinfo_delete), true)
                {
                    showAlert(getString(R.string.delete_book_noti),
                        getString(R.string.title_delete_book), getString(R.string.title_delete_book), true,
                        onOk = { deleteBook() }, onCancel = null)
                }
                bottomPopupMenu.show()
            }
            BookStatus2.WRITECOMPLETED, BookStatus2.MADE -> {
                if (!bookDetail.isInOrder()) {
                    bottomPopupMenu.addMenu(getString(R.string.menu_bookinfo_reedit), false)
                    { reedit() }.addMenu(getString(R.string.menu_bookinfo_delete), true)
                    {
                        showAlert(getString(R.string.delete_book_noti),
                            getString(R.string.title_delete_book), getString(R.string.title_delete_book), true,
                            onOk = { deleteBook() }, onCancel = null)
                    }.show()
                }
            }
            else -> {}
        }
    }

    // Completion is only offered when every required page has been saved. Example: with 6 pages,
    // numbers 2 to 5 are checked. If only 2 and 4 are saved, the alert lists "3, 5".
    fun checkAllPagesBeforeComplete() {
        val totalPageCount = bookDetail?.totalPageNumber ?: 0
        if (totalPageCount < 1) {
            return
        }

        loadWorkingBookPages(bookId, totalPageCount, {
            val editedPageList = it

            // Page numbers from 2 up to (not including) the total that have no saved page
            val missingPageList = ArrayList<Int>()
            (2 until totalPageCount).forEach { pageNo ->
                val editedPage = editedPageList.firstOrNull { editedPage -> editedPage.pageNo  == pageNo }
                if (editedPage == null) {
                    missingPageList.add(pageNo)
                }
            }

            if (missingPageList.size > 0) {
                // At most three page numbers are listed, with "..." after them when more are
                // missing. Example: missing [2, 3, 4, 5] gives "2, 3, 4...".
                val pages = missingPageList.take(3).joinToString() + if (missingPageList.size > 3) "..." else ""
                showErrorAlert(
                    getString(R.string.all_pages_must_be_filled, pages),
                    getString(R.string.title_complete_editing), null)
            } else {
                showAlert(
                    getString(R.string.noti_write_complete),
                    getString(R.string.title_complete_editing),
                    getString(R.string.bookinfo_editcomplete), false,
                    onOk = { completeEditing() }, onCancel = null)
            }
        })
    }

    // Moves the book to the completed status on the server; on success the screen reloads, which
    // switches the status text and the menu options.
    fun completeEditing() {
        val accountId = AccountManager.getAccountId(this)
        if (accountId < 1 || bookId < 1) {
            return
        }

        ApiHelper.updateBookStatus3(this, accountId, bookId, BookStatus2.WRITECOMPLETED, true,
            {
                Nlog.show(this, getString(R.string.write_complete_success))
                loadBook()
            },
            {
                showErrorAlert(getString(R.string.write_complete_fail), null)
            })
    }

    fun cancelOrder() {
        val accountId = AccountManager.getAccountId(this)
        // The order id defaults to 0 when the book has no order, which returns before any request
        // is made.
        val orderId = bookDetail?.orderListItem?.id ?: 0
        if (accountId < 1 || orderId < 1) {
            return
        }

        ApiHelper.cancelOrder(this, accountId, orderId.toLong(), true,
            {
                Toast.makeText(this, getString(R.string.order_cancel_success), Toast.LENGTH_SHORT).show()
                loadBook()
            },
            {
                showErrorAlert(getString(R.string.order_cancel_failed, it.message), null)
            })
    }

    // Moves a completed book back to the writing status; showMoreMenu only offers this while the
    // book has no order.
    private fun reedit() {
        val accountId = AccountManager.getAccountId(this)
        if (accountId < 1 || bookId < 1) {
            return
        }

        ApiHelper.updateBookStatus3(this, accountId, bookId, BookStatus2.WRITEAPPROVED, true,
            {
                Nlog.show(this, getString(R.string.change_bookinfo_reedit_success))
                loadBook()
            },
            {
                showErrorAlert(it.localizedMessage, getString(R.string.change_bookinfo_reedit_fail), null)
            })
    }

    // On success the home and library lists are both flagged as outdated. RESULT_OK is then
    // returned to the caller, and the screen closes through onBackPressed, which also runs the
    // finish override.
    fun deleteBook() {
        val accountId = AccountManager.getAccountId(this)
        if (accountId < 1 || bookId < 1) {
            return
        }

        ApiHelper.deleteBook(this, accountId, bookId, true,
            {
                Nlog.show(this, getString(R.string.delete_book_success))

                determineHomeContentsUpdate()
                LibraryManager.instance.isDirty = true

                setResult(Activity.RESULT_OK)
                onBackPressed()
            },
            {
                Nlog.d(TAG, "Failed to delete book. ${it.message}")
                showErrorAlert(getString(R.string.delete_book_fail), null)
            })
    }

    private fun determineHomeContentsUpdate() {
        with(HomeManager.instance) {
            isDirty = true
        }
    }

    // Does nothing if the book is already in group mode. The boolean after the book id asks for
    // sharing here and is false in unshareBook.
    fun shareBook(accountId: Long, bookDetail: BookDetail) {
        if (bookDetail.bookAccessType == BookAccessType.GROUP) {
            return
        }

        ApiHelper.shareBook(this, accountId, bookDetail.id, true, true,
            {
                Nlog.show(this, getString(R.string.change_bookinfo_group_success))
                loadBook()

                // The library list is flagged as outdated because the book's access type has
                // changed.
                LibraryManager.instance.isDirty = true
            },
            {
                Nlog.d(TAG, "Failed to share book ${bookDetail.id}. ${it.message}")
                showErrorAlert(getString(R.string.change_bookinfo_group_fail), null)
            })
    }

    fun unshareBook(accountId: Long, bookDetail: BookDetail) {
        // Mirror of shareBook: returns at once if the book is already private, otherwise requests
        // unsharing and reloads.
        if (bookDetail.bookAccessType == BookAccessType.PRIVATE) {
            return
        }

        ApiHelper.shareBook(this, accountId, bookDetail.id, false, true,
            {
                Nlog.show(this, getString(R.string.change_bookinfo_private_success))
                loadBook()

                LibraryManager.instance.isDirty = true
            },
            {
                Nlog.d(TAG, "Failed to unshare book ${bookDetail.id}. ${it.message}")
                showErrorAlert(getString(R.string.change_bookinfo_private_fail), null)
            })
    }

    // Opens the event application page only when an event is known and the book id is valid. The
    // book id goes into the page address, and the result code makes onActivityResult reload the
    // book.
    private fun openEventPage() {
        val eventId = ongoingEvent?.id ?: 0L
        if (eventId <= 0L || bookId <= 0L) {
            return
        }

        WebViewActivity.startActivityForResult(this, "https://events.example/events/apply?bookId=$bookId", REQUEST_APPLY_FOR_EVENT)
    }
}
