package com.zennolix.doy.library

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.zennolix.book.BookPage
import com.zennolix.doy.DoyDatabaseManager
import com.zennolix.doy.R
import com.zennolix.doy.activity.WebViewActivity
import com.zennolix.doy.library.Readers.await
import com.zennolix.doy.model2.BookStatus2
import com.zennolix.doy.newbook.BookPageSelectActivity
import com.zennolix.doy.payment.PaymentActivity
import com.zennolix.doy.widget.BottomPopupMenuItem
import com.zennolix.stubserver.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** A book's detail (BookDetailActivity2): its pages, finishing, sharing and deleting, ordering, inviting, the event. */
@RunWith(RobolectricTestRunner::class)
class BookDetailTest {
    private lateinit var owner: Readers.Account
    private var bookId = 0L

    @Before
    fun aFourPageBook() {
        BackendServer.reset()
        owner = Readers.signUp("owner")
        bookId = Readers.makeBook(owner, "Our days", shared = false, pages = 4)
    }

    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
    }

    private fun detail(): BookDetailActivity2 {
        val library = Robolectric.buildActivity(Activity::class.java).setup().get()
        BookDetailActivity2.startActivityForResult(library, bookId, 10014)
        val screen = Robolectric.buildActivity(BookDetailActivity2::class.java, shadowOf(library).nextStartedActivity).setup().get()
        await { screen.bookDetail != null }
        return screen
    }

    private fun book() = Readers.api.getBookDetail3(bookId, owner.id).blockingFirst()

    private fun alert() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun confirm() {
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Opens the toolbar's "more" menu and taps the row with the text. */
    private fun menu(screen: Activity, text: Int) {
        screen.findViewById<View>(R.id.btnMore).performClick()
        fun click(view: View): Boolean = if (view is BottomPopupMenuItem && view.findViewById<TextView>(R.id.tv_title).text == screen.getString(text))
            view.performClick() else view is ViewGroup && (0 until view.childCount).any { click(view.getChildAt(it)) }
        assertTrue(click(ShadowDialog.getLatestDialog().window!!.decorView))
    }

    @Test
    fun myPostsGoIntoThePagesAndTheWritingIsFinishedOnlyWhenEveryPageHasOne() {
        Readers.writePost(owner, "p1", System.currentTimeMillis() - 60_000)
        Readers.writePost(owner, "p2", System.currentTimeMillis())
        val screen = detail()
        screen.findViewById<View>(R.id.btn_complete_book).performClick()
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals(screen.getString(R.string.all_pages_must_be_filled, "2, 3"),
            alert().findViewById<TextView>(android.R.id.message)!!.text.toString())
        alert().dismiss()

        screen.findViewById<View>(R.id.btn_edit_book).performClick()
        var next: android.content.Intent? = null
        await { shadowOf(screen).nextStartedActivity?.also { next = it } != null }
        val pages = Robolectric.buildActivity(BookPageSelectActivity::class.java, next).setup().get()
        val posts = pages.findViewById<RecyclerView>(R.id.rv_post)
        await { posts.childCount == 2 }
        (0 until 2).forEach { posts.getChildAt(it).performClick() }
        val bookPages = pages.findViewById<RecyclerView>(R.id.rv_book_page)
        await { bookPages.findViewHolderForAdapterPosition(2)?.itemView?.findViewById<View>(R.id.btn_insert)?.visibility == View.VISIBLE }
        bookPages.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.btn_insert).performClick()
        pages.findViewById<View>(R.id.btn_next).performClick()
        await { pages.isFinishing }
        var saved: List<BookPage>? = null
        DoyDatabaseManager.getInstance().getBookPages(bookId) { _, list -> saved = list }
        await { saved != null }
        assertEquals(mapOf(2 to "p1", 3 to "p2"), saved!!.associate { it.pageNo to it.postListItem.postId })

        shadowOf(screen).receiveResult(next, Activity.RESULT_OK, null)
        screen.findViewById<View>(R.id.btn_complete_book).performClick()
        confirm()
        await { book().status == BookStatus2.WRITECOMPLETED }
    }

    @Test
    fun theOwnerSharesUnsharesReopensAndDeletesTheBook() {
        var screen = detail()
        menu(screen, R.string.menu_bookinfo_share)
        confirm()
        await { book().bookAccessType.name == "GROUP" }
        await { screen.bookDetail?.isShared() == true }
        menu(screen, R.string.menu_bookinfo_share_cancel)
        confirm()
        await { book().bookAccessType.name == "PRIVATE" }

        Readers.api.updateBookStatus3(bookId, owner.id, "WRITECOMPLETED").blockingFirst()
        screen = detail()
        menu(screen, R.string.menu_bookinfo_reedit)
        await { book().status == BookStatus2.WRITEAPPROVED }

        await { screen.bookDetail?.status == BookStatus2.WRITEAPPROVED }
        menu(screen, R.string.menu_bookinfo_delete)
        confirm()
        await { screen.isFinishing }
        assertEquals(404, Readers.api.getBookDetail3(bookId, owner.id).materialize().blockingFirst().error.let { (it as retrofit2.HttpException).code() })
    }

    @Test
    fun aFinishedBookIsOrderedTrackedAndItsOrderCancelled() {
        Readers.api.updateBookStatus3(bookId, owner.id, "WRITECOMPLETED").blockingFirst()
        var screen = detail()
        screen.findViewById<View>(R.id.btn_order_book).performClick()
        assertEquals(PaymentActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        val shipped = BackendServer.addOrder(owner.id, bookId, 1, 14000.0)
        BackendServer.shipOrder(shipped, "https://parcels.example/track/1")
        screen = detail()
        screen.findViewById<View>(R.id.btn_track_package).performClick()
        assertEquals("https://parcels.example/track/1", shadowOf(screen).nextStartedActivity.getStringExtra("load_url"))

        val paid = BackendServer.addOrder(owner.id, bookId, 1, 14000.0)
        screen = detail()
        screen.findViewById<View>(R.id.btn_cancel_order).performClick()
        confirm()
        val year = Calendar.getInstance().get(Calendar.YEAR)
        await { Readers.api.getOrderHistory(owner.id, year).blockingFirst().body()!!.first { it.orderListItem?.id?.toLong() == paid }.orderListItem?.orderStatus?.name == "CANCELLED" }
    }

    @Test
    fun theOwnerInvitesWithACodeAndAppliesTheBookToTheOngoingEvent() {
        Readers.api.editBookInfo(bookId, owner.id, com.zennolix.doy.network.request.BookUpdateReq(bookId, com.zennolix.doy.model2.BookAccessType2.GROUP)).blockingFirst()
        val screen = detail()
        screen.findViewById<View>(R.id.btn_invite).performClick()
        val code = { (screen.supportFragmentManager.findFragmentByTag("inviteDialog") as? InviteDialog)?.view?.findViewById<TextView>(R.id.tv_invite_code)?.text?.toString() }
        await { !code().isNullOrEmpty() }
        val member = Readers.signUp("member")
        assertEquals("Our days", Readers.api.acceptInvite(member.id,
            com.zennolix.doy.network.request.AcceptInviteReq(member.uid, "AUTHOR", code()!!, "friend")).blockingFirst().body()!!.title)

        Readers.use(owner)
        val event = screen.findViewById<ViewGroup>(R.id.widget_event).getChildAt(0)
        await { event.visibility == View.VISIBLE && event.hasOnClickListeners() }
        event.performClick()
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("load_url")!!.endsWith("bookId=$bookId"))
    }
}
