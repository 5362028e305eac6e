/*
 * Robolectric tests of the library tab, run against a backend server and a LibraryManager that are
 * both reset before each test, with the owner signed up and signed in. Books and users are made
 * through Readers before library() opens the launcher, waits for the home contents, taps the
 * library tab by its title and waits for the private list. pullDown refreshes by a simulated pull,
 * and click finds tabs and menu rows by their shown text. Readers.await turns the main looper
 * every 5 ms until its condition holds and fails after 20 seconds.
 */
package com.zennolix.doy.library

import android.app.Activity
import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.auth.FirebaseAuth
import com.zennolix.doy.AppSteps
import com.zennolix.doy.R
import com.zennolix.doy.library.Readers.await
import com.zennolix.doy.library.manager.LibraryManager
import com.zennolix.doy.main.MainActivity
import com.zennolix.doy.newbook.BookTitleActivity
import com.zennolix.doy.newbook.SelectProductActivity
import com.zennolix.doy.widget.BottomPopupMenuItem
import com.zennolix.stubserver.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.zennolix.doy.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The library tab: the shelves and all books, joining a shared book by its invite code, making a new book. */
@RunWith(AppTestRunner::class)
class LibraryTest {
    private lateinit var owner: Readers.Account

    @Before
    fun signedIn() {
        BackendServer.reset()
        // Emptied together with the server, so nothing from an earlier test is kept in it.
        LibraryManager.instance.reset()
        owner = Readers.signUp("owner")
    }

    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
    }

    /** The launcher, with its library tab tapped. */
    private fun library(): MainActivity {
        // the home tab, shown first, has its contents from the server (on Wi-Fi, with no data-use warning)
        AppSteps.onWifi()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await { main.findViewById<TextView>(R.id.tv_post)?.text?.isNotEmpty() == true }
        // The tab bar is searched for the button titled with the library string.
        click(main.findViewById(R.id.main_tab_bar), main.getString(R.string.bottom_navi_library))
        // The library lists exist only once the tab's fragment has its view.
        await { main.findViewById<View>(R.id.rv_private_books) != null }
        return main
    }

    /** Taps the first view (a tab button or a menu row) whose title shows the text. */
    private fun click(view: View, text: String): Boolean {
        // Menu rows show their title in tv_title, while tab buttons use txt_title.
        val title = view.findViewById<TextView>(if (view is BottomPopupMenuItem) R.id.tv_title else R.id.txt_title)
        // Only a clickable view whose title matches exactly is tapped, and its performClick result
        // is returned.
        if (view.hasOnClickListeners() && title != null && title.text.toString() == text) {
            return view.performClick()
        }
        // Otherwise the search goes through the children depth first and stops at the first one
        // that takes the click, and a leaf with no match gives false. For a bar whose second tab
        // matches, the first tab's subtree returns false and the second returns true.
        return view is ViewGroup && (0 until view.childCount).any { click(view.getChildAt(it), text) }
    }

    /**
     * Pulls the list down as a finger would, past the distance that makes the SwipeRefreshLayout start refreshing.
     * The layout calls its OnRefreshListener when its spinner's view animation ends as the screen is drawn, which
     * Robolectric doesn't do: the test makes that call.
     */
    private fun pullDown(view: SwipeRefreshLayout) {
        val time = SystemClock.uptimeMillis()
        // All events share one down time, and y goes from 10 to 800, a pull of 790 pixels.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 800f, MotionEvent.ACTION_UP to 800f)
            .forEach { (action, y) -> view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 100f, y, 0)) }
        // Fails here if the gesture did not start a refresh.
        assertTrue(view.isRefreshing)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(view) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /**
     * Gives 0 while the list has no adapter, so a wait can start before the adapter is set.
     */
    private fun count(screen: Activity, list: Int) = screen.findViewById<RecyclerView>(list).adapter?.itemCount ?: 0

    @Test
    fun theShelvesShowMyBooksAPullRefreshesThemAndAllOfOneKindOpenAsAList() {
        Readers.makeBook(owner, "Diary", shared = false)
        val shared = Readers.makeBook(owner, "Our days", shared = true)
        val main = library()
        // One private and one shared book were made, so each shelf shows one.
        await { count(main, R.id.rv_private_books) == 1 && count(main, R.id.rv_shared_books) == 1 }
        Readers.makeBook(owner, "Letters", shared = false)
        // The home tab has a view with the same id, so the search is done in the library
        // fragment's own view.
        pullDown(main.supportFragmentManager.fragments.first { it is LibraryFragment3 }.requireView().findViewById(R.id.swipe_to_refresh))
        // The book made after opening appears only after the refresh.
        await { count(main, R.id.rv_private_books) == 2 }

        main.findViewById<View>(R.id.btn_shared_more).performClick()
        val all = Robolectric.buildActivity(BookListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val books = all.findViewById<RecyclerView>(R.id.rv_books)
        // Waits for the shared book's row to be laid out, since it is then reached by child index.
        await { books.childCount == 1 }
        books.getChildAt(0).findViewById<View>(R.id.iv_book_cover).performClick()
        // The tapped cover opens the book it shows, passed in the BookId extra.
        assertEquals(shared, shadowOf(all).nextStartedActivity.getLongExtra("BookId", 0))
    }

    @Test
    fun aMemberJoinsASharedBookWithItsInviteCodeAndAWrongCodeIsRefused() {
        val bookId = Readers.makeBook(owner, "Our days", shared = true)
        // The code is fetched as the owner, before the member signs up and becomes the device's
        // user.
        val code = Readers.api.getInviteCode(bookId, owner.id).blockingFirst().body()!!.code
        Readers.signUp("member")
        val main = library()

        main.findViewById<View>(R.id.tv_accept_invite).performClick()
        await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.et_invite_code) != null }
        val dialog = ShadowDialog.getLatestDialog()
        val codeField = dialog.findViewById<EditText>(R.id.et_invite_code)
        // A code the server doesn't know is refused with the no_book_or_edit_completed message.
        codeField.setText("ZZZZZZ")
        dialog.findViewById<View>(R.id.btn_done).performClick()
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals(main.getString(R.string.no_book_or_edit_completed),
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
        (ShadowDialog.getLatestDialog() as AlertDialog).dismiss()

        // The same dialog takes the right code once the refusal is dismissed.
        codeField.setText(code)
        dialog.findViewById<View>(R.id.btn_done).performClick()
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Joining closes the invite dialog, and the book lands on the shared shelf.
        await { !dialog.isShowing && count(main, R.id.rv_shared_books) == 1 }

        // a wrong code whose answer comes after the dialog is closed still shows the refusal
        main.findViewById<View>(R.id.tv_accept_invite).performClick()
        // A new dialog instance is needed, since the closed one still holds a code field.
        await { ShadowDialog.getLatestDialog().let { it !== dialog && it?.findViewById<View>(R.id.et_invite_code) != null } }
        val again = ShadowDialog.getLatestDialog()
        again.findViewById<EditText>(R.id.et_invite_code).setText("ZZZZZZ")
        again.findViewById<View>(R.id.btn_done).performClick()
        again.findViewById<View>(R.id.btn_cancel).performClick()
        // Runs the cancel's pending fragment changes now, so the refusal is checked after the
        // dialog has gone.
        main.supportFragmentManager.executePendingTransactions()
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals(main.getString(R.string.no_book_or_edit_completed),
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun aNewBookIsMadeFromAProductAndATitle() {
        val main = library()
        main.findViewById<View>(R.id.layout_new_book).performClick()
        // The new-book popup's row for a private book is found by its text.
        click(ShadowDialog.getLatestDialog().window!!.decorView, main.getString(R.string.private_book))
        val products = Robolectric.buildActivity(SelectProductActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = products.findViewById<RecyclerView>(R.id.rv_product)
        // The product list shows four products once they are loaded.
        await { list.childCount == 4 }
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_title).text == "Doy book 64" }.performClick()
        products.findViewById<View>(R.id.btn_next).performClick()

        val title = Robolectric.buildActivity(BookTitleActivity::class.java, shadowOf(products).nextStartedActivity).setup().get()
        title.findViewById<EditText>(R.id.et_title).setText("My first book")
        title.findViewById<View>(R.id.btn_next).performClick()
        var detail: android.content.Intent? = null
        // nextStartedActivity takes the intent off the queue, so it is kept the first time it
        // appears.
        await { shadowOf(title).nextStartedActivity?.also { detail = it } != null }
        val bookId = detail!!.getLongExtra("BookId", 0)
        val book = Readers.api.getBookDetail3(bookId, owner.id).blockingFirst()
        // The book is checked on the server: its title, the chosen product's code and a private
        // access type.
        assertEquals(listOf("My first book", "DOY64", "PRIVATE"), listOf(book.title, book.productCode, book.bookAccessType.name))
        // The title is also set as the text of the front face's title.
        assertEquals("My first book", Readers.api.getFrontFace(bookId, owner.id).blockingFirst().body()!!.title.text)
    }
}
