package com.zennolix.doy.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zennolix.doy.Config
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.common.menu.BottomPopupMenu2
import com.zennolix.doy.common.toolbar.ToolbarMain2Listener
import com.zennolix.doy.fragment.BaseFragment
import com.zennolix.doy.library.manager.LibraryManager
import com.zennolix.doy.library.view.NewBookGuideView
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model2.BookAccessType2
import com.zennolix.doy.model2.BookListItem2
import com.zennolix.doy.newbook.SelectProductActivity
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.DoyUtils
import com.zennolix.doy.widget.TutorialSlidePopup
import kotlinx.android.synthetic.main.fragment_library3.view.*

class LibraryFragment3 : BaseFragment() {

    companion object {
        private val TAG = DoyUtils.makeTag(LibraryFragment3::class.java)
        /**
         * Caps how many books each horizontal strip shows; the full lists open through the "more"
         * buttons in BookListActivity. For example, 23 private books show 10, and 4 books show all
         * 4.
         */
        private const val MAX_DISPLAY_BOOK_COUNT: Int = 10
    }

    // Built on first access, which happens in setupViews after the view exists; context!! throws
    // if it is read before the fragment is attached. Stable ids are switched on before the adapter
    // is given to its RecyclerView, since RecyclerView rejects that change once observers are
    // registered.
    private val privateAdapter: LibraryAdapterSimple by lazy {
        LibraryAdapterSimple(context!!, this, true, AccountManager.getAccountId(context),
            object : LibraryAdapterSimpleListener {
                override fun onOpenBook(position: Int, book: BookListItem2) {
                    activity?.run {
                        BookDetailActivity2.startActivityForResult(this, book.id, Config.REQUEST_DETAIL_BOOKINFO)
                    }
                }
            }).also {
            it.setHasStableIds(true)
        }
    }

    // Set up like privateAdapter except that the third constructor argument is false; a tap on a
    // book starts the same detail screen with the same request code.
    private val sharedAdapter: LibraryAdapterSimple by lazy {
        LibraryAdapterSimple(context!!, this, false, AccountManager.getAccountId(context),
            object : LibraryAdapterSimpleListener {
                override fun onOpenBook(position: Int, book: BookListItem2) {
                    activity?.run {
                        BookDetailActivity2.startActivityForResult(this, book.id, Config.REQUEST_DETAIL_BOOKINFO)
                    }
                }
            }).also {
            it.setHasStableIds(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_library3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen redraws both strips from
        // LibraryManager without a network call when both lists are cached.
        prepareData()

        // Handle a pending request to open the new-book flow or a book's detail screen
        if (LibraryManager.instance.isOpenNewBook) {
            // The flag is cleared before the activity starts so the next resume does not launch it
            // again. The new-book request wins when both requests are pending.
            LibraryManager.instance.isOpenNewBook = false
            context?.run {
                SelectProductActivity.startActivity(this, Config.CoverMode.MAKE)
            }
        } else if (LibraryManager.instance.isOpenBookDetail && LibraryManager.instance.openBookId > 0L) {
            val bookId = LibraryManager.instance.openBookId
            LibraryManager.instance.isOpenBookDetail = false
            LibraryManager.instance.openBookId = 0L
            activity?.run {
                BookDetailActivity2.startActivityForResult(this, bookId, Config.REQUEST_DETAIL_BOOKINFO)
            }
        }
    }

    private fun setupViews() {
        requireView().toolbar_main.findViewById<AppCompatTextView>(R.id.tvTitle).setText(R.string.bottom_navi_library)
        requireView().toolbar_main.findViewById<AppCompatImageButton>(R.id.btnHelp).visibility = View.VISIBLE
        requireView().toolbar_main.setListener(object : ToolbarMain2Listener {
            override fun onHelp() {
                TutorialSlidePopup(context, TutorialSlidePopup.TutorialMode.LIBRARY, true).show()
            }
        })
        requireView().swipe_to_refresh.setColorSchemeResources(R.color.black, R.color.blue, R.color.gray)
        // The spinner is hidden at once rather than after the request; loadBooks empties both
        // strips and refills them when the response arrives.
        requireView().swipe_to_refresh.setOnRefreshListener {
            requireView().swipe_to_refresh.isRefreshing = false
            loadBooks()
        }
        requireView().v_guide.setOnClickListener {
            showBookGuide()
        }
        requireView().layout_new_book.setOnClickListener {
            context?.run {
                newBook()
            }
        }

        requireView().btn_private_more.setOnClickListener {
            // Passes the fragment itself, so the result comes back to this fragment; true selects
            // the private list, matching the strip above.
            BookListActivity.startActivity(this, true, Config.REQUEST_BOOK_LIST)
        }
        requireView().rv_private_books.adapter = privateAdapter
        // Horizontal strip that prefetches 5 items ahead while scrolling.
        requireView().rv_private_books.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false).also {
            it.isItemPrefetchEnabled = true
            it.initialPrefetchItemCount = 5
        }
        requireView().rv_private_books.setHasFixedSize(true)
        // With change animations off, rebinding an item that keeps its stable id updates in place
        // instead of cross-fading; the cast is safe-called in case a different animator is
        // installed.
        val privateLayoutAnimation = requireView().rv_private_books.itemAnimator as? SimpleItemAnimator
        privateLayoutAnimation?.supportsChangeAnimations = false

        requireView().btn_shared_more.setOnClickListener {
            BookListActivity.startActivity(this, false, Config.REQUEST_BOOK_LIST)
        }
        requireView().rv_shared_books.adapter = sharedAdapter
        requireView().rv_shared_books.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false).also {
            it.isItemPrefetchEnabled = true
            it.initialPrefetchItemCount = 5
        }
        requireView().rv_shared_books.setHasFixedSize(true)
        val sharedLayoutAnimation = requireView().rv_shared_books.itemAnimator as? SimpleItemAnimator
        sharedLayoutAnimation?.supportsChangeAnimations = false

        requireView().tv_accept_invite.setOnClickListener {
            showAcceptInviteDialog()
        }
    }

    private fun prepareData() {
        // Use the cached lists when both are present, otherwise fetch from the server
        val originalList = LibraryManager.instance.getList(true)
        val sharedList = LibraryManager.instance.getList(false)
        // Both lists must be cached. If either is null, both strips are refetched, not just the
        // missing one.
        if (originalList != null && sharedList != null) {
            // The end index is min(size, 10), so a list of 3 gives indices 0 to 3 and an empty
            // list gives an empty strip.
            privateAdapter.set(originalList.subList(0, originalList.size.coerceAtMost(MAX_DISPLAY_BOOK_COUNT)))
            sharedAdapter.set(sharedList.subList(0, sharedList.size.coerceAtMost(MAX_DISPLAY_BOOK_COUNT)))
        } else {
            loadBooks()
        }
    }

    private fun loadBooks() {
        // Does nothing unless the host is a BaseActivity, which supplies showErrorAlert.
        val act = activity as? BaseActivity
        act?.run {
            val accountId = AccountManager.getAccountId(context)
            // An account id below 1 means no login info; the method returns before clearing, so
            // the current strips stay on screen.
            if (accountId < 1L) {
                showErrorAlert(this@LibraryFragment3.getString(R.string.error_no_login_info),
                    this@LibraryFragment3.getString(R.string.get_book_list_fail), null)
                return
            }

            // Emptied before the request so old books are not shown while loading.
            privateAdapter.clear()
            sharedAdapter.clear()
            // Fetches every access type in one call and splits the result locally. Books that are
            // neither PRIVATE nor GROUP appear in neither strip but are still stored by setList.
            ApiHelper.getBooks(this, accountId, BookAccessType2.ALL, true,
                { books ->
                    if (this@LibraryFragment3.isAdded && this@LibraryFragment3.isVisible) {
                        val privateList: MutableList<BookListItem2> = mutableListOf()
                        books.forEach { item ->
                            if (item.bookAccessType == BookAccessType2.PRIVATE) {
                                privateList.add(item)
                            }
                        }
                        val sharedList: MutableList<BookListItem2> = mutableListOf()
                        books.forEach { item ->
                            if (item.bookAccessType == BookAccessType2.GROUP) {
                                sharedList.add(item)
                            }
                        }

                        privateAdapter.set(privateList.subList(0, privateList.size.coerceAtMost(MAX_DISPLAY_BOOK_COUNT)))
                        sharedAdapter.set(sharedList.subList(0, sharedList.size.coerceAtMost(MAX_DISPLAY_BOOK_COUNT)))

                        LibraryManager.instance.setList(books)
                    }
                }, { throwable ->
                    if (this@LibraryFragment3.isAdded) {
                        showErrorAlert(throwable.localizedMessage,
                            this@LibraryFragment3.getString(R.string.get_book_list_fail), null)
                    }
                })
        }
    }

    private fun showAcceptInviteDialog() {
        // Uses childFragmentManager so the dialog belongs to this fragment.
        AcceptInviteDialog.startDialog(childFragmentManager)
    }

    private fun newBook() {
        context?.run {
            // Two-item menu: the last argument to SelectProductActivity.startActivity is true for
            // a private book and false for a shared book.
            val menu = BottomPopupMenu2(this, this@LibraryFragment3.getString(R.string.select_new_book_type))
            menu.addMenu(this@LibraryFragment3.getString(R.string.private_book), false) {
                SelectProductActivity.startActivity(this, Config.CoverMode.MAKE, true)
            }
            menu.addMenu(this@LibraryFragment3.getString(R.string.shared_book), false) {
                SelectProductActivity.startActivity(this, Config.CoverMode.MAKE, false)
            }
            menu.show()
        }
    }

    private fun showBookGuide() {
        activity?.run {
            // Hands the guide view's image, title and subtitle views to
            // BookGuideActivity.startActivity; the guide view must be inflated, because
            // requireView throws otherwise.
            val guide: NewBookGuideView = requireView().v_guide
            BookGuideActivity.startActivity(this, guide.imageView, guide.titleView, guide.subtitleView)
        }
    }

    // Public hook that reloads both strips from the server and skips the cache check in
    // prepareData.
    fun invited() {
        loadBooks()
    }
}
