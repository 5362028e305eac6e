/*
 * Drives a book's detail screen and the page editor it opens under Robolectric, against the
 * backend server and the app's database manager. Before each test the server is reset, an owner
 * signs up with a private four-page book, and that book's pages are cleared in the database before
 * any screen opens. Each test launches the detail from a blank activity, acts through its buttons
 * and the popup rows of its more menu, and checks the result through the API, the database manager
 * or the realtime database.
 */
package com.zennolix.doy.library

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.zennolix.book.BookPage
import com.zennolix.doy.DoyDatabaseManager
import com.zennolix.doy.R
import com.zennolix.doy.activity.WebViewActivity
import com.zennolix.doy.dialog.PageCountModal
import com.zennolix.doy.library.Readers.await
import com.zennolix.doy.model2.BookStatus2
import com.zennolix.doy.newbook.BookPageSelectActivity
import com.zennolix.doy.payment.PaymentActivity
import com.zennolix.doy.widget.BottomPopupMenuItem
import com.zennolix.stubserver.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.zennolix.doy.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.Locale

/** A book's detail (BookDetailActivity2): its pages, finishing, sharing and deleting, ordering, inviting, the event. */
@RunWith(AppTestRunner::class)
class BookDetailTest {
    /**
     * Set again before each test.
     */
    private lateinit var owner: Readers.Account
    private var bookId = 0L

    @Before
    fun aFourPageBook() {
        BackendServer.reset()
        owner = Readers.signUp("owner")
        bookId = Readers.makeBook(owner, "Our days", shared = false, pages = 4)
        // the database stand-in lives as long as the test process: the new book's pages start empty
        var cleared = false
        // The callback's argument is null when the write succeeded, which is what the wait looks
        // for.
        DoyDatabaseManager.getInstance().updateBookPages(bookId, emptyList()) { cleared = it == null }
        await { cleared }
    }

    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
    }

    private fun detail(): BookDetailActivity2 {
        val library = Robolectric.buildActivity(Activity::class.java).setup().get()
        BookDetailActivity2.startActivityForResult(library, bookId, 10014)
        val screen = Robolectric.buildActivity(BookDetailActivity2::class.java, shadowOf(library).nextStartedActivity).setup().get()
        // bookDetail stays null until the book has loaded, so callers get a screen ready to act
        // on.
        await { screen.bookDetail != null }
        return screen
    }

    /**
     * Fetches the book from the API on each call, so a wait on it polls the server.
     */
    private fun book() = Readers.api.getBookDetail3(bookId, owner.id).blockingFirst()

    private fun alert() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun confirm() {
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Opens the toolbar's "more" menu and taps the row with the text. */
    private fun menu(screen: Activity, text: Int) {
        screen.findViewById<View>(R.id.btnMore).performClick()
        // Depth-first through the popup's views, clicking the first row whose title equals the
        // string; the assertion fails when no row matches.
        fun click(view: View): Boolean = if (view is BottomPopupMenuItem && view.findViewById<TextView>(R.id.tv_title).text == screen.getString(text))
            view.performClick() else view is ViewGroup && (0 until view.childCount).any { click(view.getChildAt(it)) }
        assertTrue(click(ShadowDialog.getLatestDialog().window!!.decorView))
    }

    @Test
    fun myPostsGoIntoThePagesAndTheWritingIsFinishedOnlyWhenEveryPageHasOne() {
        // p1 is written a minute before p2.
        Readers.writePost(owner, "p1", System.currentTimeMillis() - 60_000)
        Readers.writePost(owner, "p2", System.currentTimeMillis())
        val screen = detail()
        screen.findViewById<View>(R.id.btn_complete_book).performClick()
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // Finishing is refused, and the message lists pages 2 and 3 as empty.
        assertEquals(screen.getString(R.string.all_pages_must_be_filled, "2, 3"),
            alert().findViewById<TextView>(android.R.id.message)!!.text.toString())
        alert().dismiss()

        val (pages, next) = pageEditor(screen)
        val posts = pages.findViewById<RecyclerView>(R.id.rv_post)
        await { posts.childCount == 2 }
        (0 until 2).forEach { posts.getChildAt(it).performClick() }
        val bookPages = pages.findViewById<RecyclerView>(R.id.rv_book_page)
        // Row 2's insert button is awaited until it is visible before it is tapped.
        await { bookPages.findViewHolderForAdapterPosition(2)?.itemView?.findViewById<View>(R.id.btn_insert)?.visibility == View.VISIBLE }
        bookPages.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.btn_insert).performClick()
        pages.findViewById<View>(R.id.btn_next).performClick()
        await { pages.isFinishing }
        // One insert filled two pages: p1 on page 2 and p2 on page 3.
        assertEquals(mapOf(2 to "p1", 3 to "p2"), savedPages())

        // The page editor's result is handed to the detail by hand, as the platform would do on
        // return, before finishing is tried again.
        shadowOf(screen).receiveResult(next, Activity.RESULT_OK, null)
        screen.findViewById<View>(R.id.btn_complete_book).performClick()
        confirm()
        await { book().status == BookStatus2.WRITECOMPLETED }
    }

    /** Opens the page editor (BookPageSelectActivity) from the detail's edit button. */
    private fun pageEditor(screen: BookDetailActivity2): Pair<BookPageSelectActivity, android.content.Intent> {
        screen.findViewById<View>(R.id.btn_edit_book).performClick()
        var next: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so the same poll that finds it must
        // keep it.
        await { shadowOf(screen).nextStartedActivity?.also { next = it } != null }
        return Robolectric.buildActivity(BookPageSelectActivity::class.java, next).setup().get() to next!!
    }

    private fun savedPages(): Map<Int, String> {
        var saved: List<BookPage>? = null
        DoyDatabaseManager.getInstance().getBookPages(bookId) { _, list -> saved = list }
        await { saved != null }
        // Maps page number to post id; a page number listed twice keeps the later post.
        return saved!!.associate { it.pageNo to it.postListItem.postId }
    }

    @Test
    fun twoMorePagesCostTheirPriceAndPostsAreTakenOutAndPushedBack() {
        Readers.writePost(owner, "p1", System.currentTimeMillis())
        Readers.writePost(owner, "p2", System.currentTimeMillis() - 60_000)
        // p2 is already on page 3
        var placed = false
        // p2 is put on page 3 before the editor opens, so the editor starts with one page filled.
        DoyDatabaseManager.getInstance().getMyPosts(owner.uid, 0L, Long.MAX_VALUE, false) { _, list ->
            DoyDatabaseManager.getInstance().updateBookPages(bookId, listOf(BookPage(3, list!!.first { it.postId == "p2" }))) { placed = it == null }
        }
        await { placed }
        val pages = pageEditor(detail()).first
        val posts = pages.findViewById<RecyclerView>(R.id.rv_post)
        await { posts.childCount == 2 }
        (0 until 2).map { posts.getChildAt(it) }.first { it.findViewById<View>(R.id.layout_add_mark).visibility != View.VISIBLE }.performClick()
        val bookPages = pages.findViewById<RecyclerView>(R.id.rv_book_page)
        fun row(position: Int) = bookPages.findViewHolderForAdapterPosition(position)?.itemView
        await { row(2)?.findViewById<View>(R.id.btn_insert)?.visibility == View.VISIBLE }
        // p1 goes onto page 2, then p2 is removed from page 3.
        row(2)!!.findViewById<View>(R.id.btn_insert).performClick()
        await { row(3)?.findViewById<View>(R.id.btn_delete)?.visibility == View.VISIBLE }
        row(3)!!.findViewById<View>(R.id.btn_delete).performClick()

        // the row after the last page opens the page count on the book's product (32 pages at 12,000 won)
        bookPages.scrollToPosition(5)
        // The tap is retried inside the wait until the page count dialog appears, since the row
        // may not be bound on the first pass.
        await { row(5)?.findViewById<View>(R.id.tv_change_page_count)?.performClick(); ShadowDialog.getLatestDialog() is PageCountModal }
        val modal = ShadowDialog.getLatestDialog()
        await { modal.findViewById<TextView>(R.id.tv_page).text == "32" }
        modal.findViewById<View>(R.id.btn_plus_page).performClick()
        // One plus adds two pages, 32 to 34 as checked below, and the total goes from 12,000 to
        // 12,500 won in the app's won format for the default locale.
        assertEquals(String.format(Locale.getDefault(), pages.getString(R.string.unit_won_format), 12500f),
            modal.findViewById<TextView>(R.id.tv_total).text.toString())
        modal.findViewById<View>(R.id.tv_done).performClick()

        await { row(2)?.performClick() == true && pages.findViewById<View>(R.id.layout_page_menu).visibility == View.VISIBLE }
        // Pushing from row 2 leaves p1 on page 3, as the saved pages below show.
        pages.findViewById<View>(R.id.layout_push).performClick()
        pages.findViewById<View>(R.id.btn_next).performClick()
        await { pages.isFinishing }
        assertEquals(34, book().totalPageNumber)
        assertEquals(mapOf(3 to "p1"), savedPages())
        // the post taken out leaves the book's post list, the one put in joins it
        var inBook: Set<String>? = null
        // Reads the book's post list node once; its child keys are the ids of the posts in the
        // book.
        FirebaseDatabase.getInstance().getReference("doy_postlist_book/book$bookId").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { inBook = snapshot.children.map { it.key!! }.toSet() }
            override fun onCancelled(error: DatabaseError) {}
        })
        await { inBook != null }
        assertEquals(setOf("p1"), inBook)
    }

    @Test
    fun theOwnerSharesUnsharesReopensAndDeletesTheBook() {
        var screen = detail()
        menu(screen, R.string.menu_bookinfo_share)
        confirm()
        // Sharing must set the access type to GROUP, and the screen must reload as shared before
        // its menu offers the cancel row.
        await { book().bookAccessType.name == "GROUP" }
        await { screen.bookDetail?.isShared() == true }
        menu(screen, R.string.menu_bookinfo_share_cancel)
        confirm()
        await { book().bookAccessType.name == "PRIVATE" }

        Readers.api.updateBookStatus3(bookId, owner.id, "WRITECOMPLETED").blockingFirst()
        screen = detail()
        menu(screen, R.string.menu_bookinfo_reedit)
        await { book().status == BookStatus2.WRITEAPPROVED }

        // The menu is opened only once the screen shows the approved status, since the rows
        // offered follow the loaded book.
        await { screen.bookDetail?.status == BookStatus2.WRITEAPPROVED }
        menu(screen, R.string.menu_bookinfo_delete)
        confirm()
        await { screen.isFinishing }
        // materialize turns the failed call into a value, so the deleted book's 404 is read rather
        // than thrown.
        assertEquals(404, Readers.api.getBookDetail3(bookId, owner.id).materialize().blockingFirst().error.let { (it as retrofit2.HttpException).code() })
    }

    @Test
    fun reEditingABookDeletedMeanwhileShowsTheFailureWithoutTheLoadingDialog() {
        Readers.api.updateBookStatus3(bookId, owner.id, "WRITECOMPLETED").blockingFirst()
        val screen = detail()
        // The book is removed on the server after the screen has loaded it.
        Readers.api.rmBook(bookId, owner.id).blockingFirst()
        menu(screen, R.string.menu_bookinfo_reedit)
        // The dialog shown right after the tap is the loading dialog, which must be gone once the
        // error alert is up.
        val loading = ShadowDialog.getLatestDialog()
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals(screen.getString(R.string.error_book_no_exist_or_invalid_request),
            alert().findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(loading.isShowing)
    }

    @Test
    fun aFinishedBookIsOrderedTrackedAndItsOrderCancelled() {
        Readers.api.updateBookStatus3(bookId, owner.id, "WRITECOMPLETED").blockingFirst()
        var screen = detail()
        screen.findViewById<View>(R.id.btn_order_book).performClick()
        assertEquals(PaymentActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // An order added directly on the server and marked as shipped with a tracking link.
        val shipped = BackendServer.addOrder(owner.id, bookId, 1, 14000.0)
        BackendServer.shipOrder(shipped, "https://parcels.example/track/1")
        screen = detail()
        screen.findViewById<View>(R.id.btn_track_package).performClick()
        // The tracking button opens the order's tracking link, passed in the web view's load_url
        // extra.
        assertEquals("https://parcels.example/track/1", shadowOf(screen).nextStartedActivity.getStringExtra("load_url"))

        val paid = BackendServer.addOrder(owner.id, bookId, 1, 14000.0)
        screen = detail()
        screen.findViewById<View>(R.id.btn_cancel_order).performClick()
        confirm()
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // Order history is fetched by year, and the paid order, matched by its id, must become
        // CANCELLED.
        await { Readers.api.getOrderHistory(owner.id, year).blockingFirst().body()!!.first { it.orderListItem?.id?.toLong() == paid }.orderListItem?.orderStatus?.name == "CANCELLED" }
    }

    @Test
    fun theInviteCodeDialogComesBackWithItsBookWhenTheScreenIsRecreated() {
        Readers.api.editBookInfo(bookId, owner.id, com.zennolix.doy.network.request.BookUpdateReq(bookId, com.zennolix.doy.model2.BookAccessType2.GROUP)).blockingFirst()
        val library = Robolectric.buildActivity(Activity::class.java).setup().get()
        BookDetailActivity2.startActivityForResult(library, bookId, 10014)
        val controller = Robolectric.buildActivity(BookDetailActivity2::class.java, shadowOf(library).nextStartedActivity).setup()
        await { controller.get().bookDetail != null }
        controller.get().findViewById<View>(R.id.btn_invite).performClick()
        // The dialog is looked up through controller.get() on every call, because recreate
        // replaces the activity and its fragment manager.
        val dialog = { controller.get().supportFragmentManager.findFragmentByTag("inviteDialog") as? InviteDialog }
        await { dialog()?.view != null }
        // the screen turns, as on rotation
        controller.recreate()
        await { !dialog()?.view?.findViewById<TextView>(R.id.tv_invite_code)?.text.isNullOrEmpty() }
        assertEquals("Our days", dialog()!!.requireView().findViewById<TextView>(R.id.tv_book_title).text.toString())
    }

    @Test
    fun theOwnerInvitesWithACodeAndAppliesTheBookToTheOngoingEvent() {
        Readers.api.editBookInfo(bookId, owner.id, com.zennolix.doy.network.request.BookUpdateReq(bookId, com.zennolix.doy.model2.BookAccessType2.GROUP)).blockingFirst()
        val screen = detail()
        screen.findViewById<View>(R.id.btn_invite).performClick()
        val code = { (screen.supportFragmentManager.findFragmentByTag("inviteDialog") as? InviteDialog)?.view?.findViewById<TextView>(R.id.tv_invite_code)?.text?.toString() }
        await { !code().isNullOrEmpty() }
        // the code counts down from the half hour it lasts
        val timeLeft = (screen.supportFragmentManager.findFragmentByTag("inviteDialog") as InviteDialog).requireView().findViewById<TextView>(R.id.tv_time_left)
        // The countdown starts from half an hour, so 29:59 is shown one second in.
        await { timeLeft.text.toString() == screen.getString(R.string.min_sec, 29, 59) }
        val member = Readers.signUp("member")
        assertEquals("Our days", Readers.api.acceptInvite(member.id,
            com.zennolix.doy.network.request.AcceptInviteReq(member.uid, "AUTHOR", code()!!, "friend")).blockingFirst().body()!!.title)

        Readers.use(owner)
        val event = screen.findViewById<ViewGroup>(R.id.widget_event).getChildAt(0)
        // The event widget's first child is awaited until it is visible and clickable before it is
        // tapped.
        await { event.visibility == View.VISIBLE && event.hasOnClickListeners() }
        event.performClick()
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // The event page opens in the web view with this book's id at the end of its URL.
        assertTrue(page.getStringExtra("load_url")!!.endsWith("bookId=$bookId"))
    }
}
