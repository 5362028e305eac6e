package com.zennolix.doy.read

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.firebase.auth.FirebaseAuth
import com.zennolix.book.BookPage
import com.zennolix.doy.DoyDatabaseManager
import com.zennolix.doy.R
import com.zennolix.doy.library.BookDetailActivity2
import com.zennolix.doy.library.PageListActivity
import com.zennolix.doy.library.Readers
import com.zennolix.doy.library.Readers.await
import com.zennolix.page.PostListItem
import com.zennolix.stubserver.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Reading a book: its page list, reading from a tapped page, going on from the page read last; a store book's sample. */
@RunWith(RobolectricTestRunner::class)
class ReadingTest {
    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
    }

    private inline fun <reified T : Activity> next(from: Activity): T =
        Robolectric.buildActivity(T::class.java, shadowOf(from).nextStartedActivity).setup().get()

    private fun pager(reading: Activity) = reading.findViewById<ViewPager>(R.id.pager)

    @Test
    fun aTappedPageIsReadFromThereAndReadingGoesOnWhereItStopped() {
        BackendServer.reset()
        val owner = Readers.signUp("owner")
        val bookId = Readers.makeBook(owner, "Our days", shared = false, pages = 4)
        Readers.writePost(owner, "p1", System.currentTimeMillis())
        var post: PostListItem? = null
        DoyDatabaseManager.getInstance().getMyPost(owner.uid, "p1") { _, item -> post = item }
        await { post != null }
        var saved = false
        DoyDatabaseManager.getInstance().updateBookPages(bookId, listOf(BookPage(2, post))) { saved = it == null }
        await { saved }

        val library = Robolectric.buildActivity(Activity::class.java).setup().get()
        BookDetailActivity2.startActivityForResult(library, bookId, 10014)
        val detail = next<BookDetailActivity2>(library)
        await { detail.bookDetail != null }
        detail.findViewById<View>(R.id.btn_read).performClick()
        val pages = next<PageListActivity>(detail)
        val spreads = pages.findViewById<RecyclerView>(R.id.rv_preview)
        // a blank before the title page and one after the last page
        await { spreads.adapter!!.itemCount == 6 && spreads.findViewHolderForAdapterPosition(2) != null }
        spreads.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.iv_page).performClick()
        await { spreads.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.btn_show_page).visibility == View.VISIBLE }
        spreads.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.btn_show_page).performClick()
        val fromPage2 = next<ReadingActivity>(pages)
        await { pager(fromPage2).adapter?.count == 4 }
        assertEquals(1, pager(fromPage2).currentItem)

        // "read" goes on from the page read last, which a reading started that way keeps
        pages.findViewById<View>(R.id.btnDone).performClick()
        val first = next<ReadingActivity>(pages)
        await { pager(first).adapter?.count == 4 }
        assertEquals(0, pager(first).currentItem)
        pager(first).currentItem = 3
        first.finish()
        pages.findViewById<View>(R.id.btnDone).performClick()
        val again = next<ReadingActivity>(pages)
        await { pager(again).adapter?.count == 4 }
        assertEquals(3, pager(again).currentItem)
    }

    @Test
    fun aStoreBooksSampleShowsItsPreviewPages() {
        BackendServer.reset()
        Readers.signUp("reader")
        val book = Readers.api.getStoreBooks().blockingFirst().first { it.id == 9001L }
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        SampleReadingActivity.startActivity(home, book)
        val sample = next<SampleReadingActivity>(home)
        await { pager(sample).adapter?.count == book.previewList!!.size }
    }
}
