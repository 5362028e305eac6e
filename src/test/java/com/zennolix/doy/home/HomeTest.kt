/*
 * Robolectric tests of the launcher's home tab, run against the backend server and HomeManager.
 * Both are reset before every test, so each test starts from the seed data. openHome signs up a
 * new user, builds MainActivity and waits until the post count text is filled, which shows the
 * home contents have arrived. Each test then taps a view and checks the screen or intent that
 * follows, and AppSteps.next takes the calling activity and the expected class and gives back the
 * opened screen so a flow can go on from it. signOut clears the user that FirebaseAuth would
 * otherwise carry into the next test.
 */
package com.zennolix.doy.home

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.firebase.auth.FirebaseAuth
import com.zennolix.doy.AppSteps
import com.zennolix.doy.AppTestRunner
import com.zennolix.doy.R
import com.zennolix.doy.TestUser
import com.zennolix.doy.TestUser.await
import com.zennolix.doy.activity.WebViewActivity
import com.zennolix.doy.common.ZoomActivity
import com.zennolix.doy.compose.ComposeActivity
import com.zennolix.doy.exhibition.ExhibitionActivity
import com.zennolix.doy.home.banner.BannerActivity
import com.zennolix.doy.home.daybook.CommentActivity
import com.zennolix.doy.home.daybook.DayBookActivity
import com.zennolix.doy.home.manager.HomeManager
import com.zennolix.doy.home.review.ReviewDetailActivity
import com.zennolix.doy.library.BookGuideActivity
import com.zennolix.doy.main.MainActivity
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.network.EspressoApi
import com.zennolix.doy.network.request.StoreCommentReq
import com.zennolix.doy.payment.PaymentActivity
import com.zennolix.doy.read.ReadingActivity
import com.zennolix.doy.read.SampleReadingActivity
import com.zennolix.doy.store.GoodsListActivity
import com.zennolix.stubserver.BackendServer
import com.zennolix.stubserver.PaymentService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** The home tab, the first tab after sign-in: the server's home contents and the screens they open. */
@RunWith(AppTestRunner::class)
class HomeTest {
    /**
     * Built anew in openHome for each test, and every test reads its views from here.
     */
    private lateinit var main: MainActivity

    @Before
    fun openHome() {
        BackendServer.reset()
        // Emptied right after the server reset, so no home contents from an earlier test are
        // reused.
        HomeManager.instance.reset()
        TestUser.signUp("reader")
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The null-safe calls let the wait begin before the view exists. The first test later
        // reads the post count from this same text.
        await { main.findViewById<TextView>(R.id.tv_post)?.text?.isNotEmpty() == true }
        // Lays the window out so the home lists bind their rows. row() does this again because
        // rows can arrive after this point.
        TestUser.layOut(main.window.decorView)
    }

    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
    }

    /**
     * Returns null when the screen has no view with the id, and the callers' adapter!! then fails
     * the test.
     */
    private fun list(screen: Activity, id: Int) = screen.findViewById<RecyclerView>(id)

    /** The row's view at the position, laid out as on a phone. */
    private fun row(screen: Activity, id: Int, position: Int): View {
        TestUser.layOut(screen.window.decorView)
        // findViewHolderForAdapterPosition gives null for a position with no bound row, such as
        // one outside the laid-out area. The !! makes that fail here rather than at a later click
        // on nothing.
        return list(screen, id).findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theHomeShowsTheServersContentsAndAPullRefreshesThem() {
        assertEquals("Write today, keep it forever", main.findViewById<TextView>(R.id.tv_welcome).text.toString())
        // The seed gives two banners, two self-published books and, further down, one best review
        // page.
        assertEquals(2, list(main, R.id.rv_banner).adapter!!.itemCount)
        assertEquals(2, list(main, R.id.rv_self_publishing).adapter!!.itemCount)
        assertTrue(list(main, R.id.rv_new_templates).adapter!!.itemCount > 0)
        assertTrue(list(main, R.id.rv_today).adapter!!.itemCount > 0)
        assertEquals(1, main.findViewById<ViewPager>(R.id.vp_best_review).adapter!!.count)
        // the seed's event is on, so it takes the day book's place
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.layout_event).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.layout_day_book).visibility)
        val posts = main.findViewById<TextView>(R.id.tv_post)
        // A new user has no posts yet, so the count text starts with 0.
        assertTrue(posts.text.startsWith("0 "))

        TestUser.savePost("p1", System.currentTimeMillis())
        val refresh = main.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)
        // The layout keeps its OnRefreshListener in this private field, so the test reads it by
        // reflection and calls onRefresh as a finished pull would. The post saved above then
        // raises the count to 1.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        await { posts.text.startsWith("1 ") }
    }

    @Test
    fun theBannerListShowsTheFullImageBannersAndOneOpensItsPage() {
        AppSteps.tap(main.findViewById(R.id.btn_banner_more))
        val banners = AppSteps.next(main, BannerActivity::class.java)
        await { list(banners, R.id.rv_banner).adapter!!.itemCount > 0 }
        // Of the home tab's two banners only one is a full-image banner, so the list screen shows
        // one row.
        assertEquals(1, list(banners, R.id.rv_banner).adapter!!.itemCount)
        row(banners, R.id.rv_banner, 0).findViewById<View>(R.id.iv_banner).performClick()
        val page = AppSteps.next(banners, WebViewActivity::class.java)
        // The page's address travels in the load_url extra of the WebViewActivity intent.
        assertEquals("https://service.example/banner/book", page.intent.getStringExtra("load_url"))
    }

    @Test
    fun theGuidesOpenTheirPagesAndTheBookGuide() {
        main.findViewById<View>(R.id.v_user_guide).performClick()
        // Each of the first two guides starts WebViewActivity with its own address, while the book
        // guide opens a screen of its own.
        assertEquals("https://service.example/howtouse", AppSteps.next(main, WebViewActivity::class.java).intent.getStringExtra("load_url"))
        main.findViewById<View>(R.id.v_group_guide).performClick()
        assertEquals("https://service.example/grouporder/about", AppSteps.next(main, WebViewActivity::class.java).intent.getStringExtra("load_url"))
        main.findViewById<View>(R.id.v_book_guide).performClick()
        AppSteps.next(main, BookGuideActivity::class.java)
    }

    @Test
    fun aBestReviewOpensItsDetail() {
        // The pager has a single page, and the first review view on it is the one tapped.
        main.findViewById<ViewPager>(R.id.vp_best_review).findViewById<View>(R.id.v_review1).performClick()
        val review = AppSteps.next(main, ReviewDetailActivity::class.java)
        assertEquals("Lovely print and paper.", review.findViewById<TextView>(R.id.tvContent).text.toString())
    }

    @Test
    fun theOngoingEventListsItsBooksAndOneOpens() {
        main.findViewById<View>(R.id.iv_event).performClick()
        val event = AppSteps.next(main, ExhibitionActivity::class.java)
        // The event's goods come from the server after the screen opens, so the row lookup waits
        // for them.
        await { list(event, R.id.rv_goods).adapter!!.itemCount > 0 }
        row(event, R.id.rv_goods, 0).findViewById<View>(R.id.iv_book_cover).performClick()
        val book = AppSteps.next(event, DayBookActivity::class.java)
        assertEquals("Green walk", book.findViewById<TextView>(R.id.tv_book_title).text.toString())
        // an event's book is read whole, not as a sample
        book.findViewById<View>(R.id.btn_read).performClick()
        // The started intent is only read, not run, so its class name is the check.
        assertEquals(ReadingActivity::class.java.name, shadowOf(book).nextStartedActivity.component!!.className)
    }

    /** A self-published book from the home list: its sample, zoomed cover, payment and a new comment. */
    @Test
    fun aStoreBookIsSampledZoomedBoughtAndCommentedOn() {
        row(main, R.id.rv_self_publishing, 0).findViewById<View>(R.id.iv_book_cover).performClick()
        val book = AppSteps.next(main, DayBookActivity::class.java)
        book.findViewById<View>(R.id.btn_read).performClick()
        // Unlike the event's book, a store book's read button opens the sample reader.
        AppSteps.next(book, SampleReadingActivity::class.java)
        book.findViewById<View>(R.id.iv_book).performClick()
        AppSteps.next(book, ZoomActivity::class.java)
        book.findViewById<View>(R.id.btn_buy).performClick()
        val payment = AppSteps.next(book, PaymentActivity::class.java)
        // The price is checked only once the pay button turns enabled on the payment screen.
        await { payment.findViewById<View>(R.id.btn_pay).isEnabled }
        assertEquals("15,000 won", payment.findViewById<TextView>(R.id.tv_price).text.toString())
        // Set before the tap, so the payment service approves this payment.
        PaymentService.approveNextPayment()
        payment.findViewById<View>(R.id.btn_pay).performClick()
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        AppSteps.confirmDialog()
        // The order history is read only after the payment screen has finished.
        await { payment.isFinishing }
        // Orders are fetched by account and by year, so this year's list holds the purchase just
        // made.
        val orders = EspressoApi(main).getApi(main).getOrderHistory(AccountManager.getAccountId(main), Calendar.getInstance().get(Calendar.YEAR))
        // Exactly one order, titled as the first self-published book.
        assertEquals(listOf("Small days"), orders.blockingFirst().body()!!.map { it.title })

        val title = book.findViewById<TextView>(R.id.tv_comments_title)
        // The tap waits until the write button is enabled on the book screen.
        await { book.findViewById<View>(R.id.btn_write_comment).isEnabled }
        book.findViewById<View>(R.id.btn_write_comment).performClick()
        // Runs the queued work on the main looper so the comment dialog is in the fragment
        // manager. single() fails if it is missing or there twice.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = book.supportFragmentManager.fragments.filterIsInstance<WriteCommentDialog>().single()
        dialog.requireView().findViewById<EditText>(R.id.et_content).setText("A good read")
        AppSteps.tap(dialog.requireView().findViewById(R.id.btn_done))
        // The title is the book_comments_n string formatted with the count, so 1 shows the new
        // comment was saved and the count reloaded.
        await { title.text.toString() == book.getString(R.string.book_comments_n, 1) }
    }

    @Test
    fun allCommentsDeletedFromTheCommentsScreenReloadTheBook() {
        val api = EspressoApi(main).getApi(main)
        (1..4).forEach { api.addStoreComments(StoreCommentReq(9001, AccountManager.getAccountId(main), "Comment $it", 4)).blockingFirst() }
        row(main, R.id.rv_self_publishing, 0).findViewById<View>(R.id.iv_book_cover).performClick()
        val book = AppSteps.next(main, DayBookActivity::class.java)
        val title = book.findViewById<TextView>(R.id.tv_comments_title)
        await { title.text.toString() == book.getString(R.string.book_comments_n, 4) }
        book.findViewById<View>(R.id.btn_more).performClick()
        // Peeking leaves the intent queued for AppSteps.next, and the kept intent pairs the
        // comments screen's result with its request at the end.
        val toAll = shadowOf(book).peekNextStartedActivity()
        val all = AppSteps.next(book, CommentActivity::class.java)
        await { list(all, R.id.rv_comments).adapter!!.itemCount == 4 }
        row(all, R.id.rv_comments, 0).findViewById<View>(R.id.btn_delete).performClick()
        AppSteps.confirmDialog()
        await { list(all, R.id.rv_comments).adapter!!.itemCount == 3 }
        // back to the book, as from a screen above it
        all.finish()

        assertTrue(CommentActivity.commentsHasChanged(shadowOf(all).resultIntent))
        // Hands that result to the book screen as the system would, matched to the request by
        // toAll. The book then reloads its comments, and 4 less the deleted 1 gives 3.
        shadowOf(book).receiveResult(toAll, shadowOf(all).resultCode, shadowOf(all).resultIntent)
        await { title.text.toString() == book.getString(R.string.book_comments_n, 3) }
    }

    @Test
    fun theStoreGoodsListOpensABookAsASample() {
        AppSteps.tap(main.findViewById(R.id.btn_day_book_more))
        val goods = AppSteps.next(main, GoodsListActivity::class.java)
        await { list(goods, R.id.rv_goods).adapter!!.itemCount > 0 }
        row(goods, R.id.rv_goods, 0).findViewById<View>(R.id.iv_book_cover).performClick()
        val book = AppSteps.next(goods, DayBookActivity::class.java)
        // A book opened from the goods list is a sample, so its read button shows the preview
        // label.
        assertEquals(book.getString(R.string.preview_book), book.findViewById<TextView>(R.id.btn_read).text.toString())
    }

    @Test
    fun aNewTemplateOpensTheEditorWithItAndNewImagesOpenTheEditorsImageTool() {
        row(main, R.id.rv_new_templates, 0).findViewById<View>(R.id.iv_thumbnail).performClick()
        // Tapping a template shows a dialog whose write button turns visible only once the dialog
        // is ready.
        val dialog = ShadowDialog.getLatestDialog()
        await { dialog.findViewById<View>(R.id.tv_write).visibility == View.VISIBLE }
        assertEquals(main.getString(R.string.use_new_template), dialog.findViewById<TextView>(R.id.tv_message).text.toString())
        dialog.findViewById<View>(R.id.tv_write).performClick()
        val editor = shadowOf(main).nextStartedActivity
        assertEquals(ComposeActivity::class.java.name, editor.component!!.className)
        // The template's id travels as a long extra, and a missing extra would read as the default
        // 0.
        assertEquals(101L, editor.getLongExtra(ComposeActivity.PARAM_TEMPLATE_ID, 0))
        // Choosing write also closes the dialog.
        assertFalse(dialog.isShowing)

        AppSteps.tap(main.findViewById(R.id.btn_try_new_images))
        // The startup mode is passed as the enum constant's name string.
        assertEquals(ComposeActivity.StartupMode.OPEN_IMAGE_TOOLBAR.name,
            shadowOf(main).nextStartedActivity.getStringExtra(ComposeActivity.PARAM_STARTUP_MODE))
    }
}
