/*
 * Drives the main screen's writing tab and the post detail screen against a cleared Firebase
 * database and a reset stub backend. Posts are saved through TestUser at noon, counting back day
 * by day from 20 March 2024. setUp wipes the database, the backend and both post managers' cached
 * lists before it signs a reader up. openWritingTab builds MainActivity into the main field, and
 * row, openDetail, menu and header all read that field, so they must run after it. openDetail taps
 * a grid row and builds the detail screen it started, and menu clicks a dialog item by its label.
 * The assertions read MyPostManager's list, database paths, toasts and started intents.
 */
package com.zennolix.doy.post

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alexvasilkov.gestures.views.GestureImageView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import com.zennolix.doy.DoyDatabaseManager
import com.zennolix.doy.R
import com.zennolix.doy.TestUser
import com.zennolix.doy.activity.SelectShareBookActivity
import com.zennolix.doy.activity.ShareActivity
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.main.MainActivity
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model.MyPostManager
import com.zennolix.doy.model.TodayPostManager
import com.zennolix.doy.today.TodayActivity
import com.zennolix.doy.utils.ApiHelper
import com.support.nam.DateTimeUtil
import com.zennolix.stubserver.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.zennolix.doy.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.Calendar

/** The writing tab: my posts by month, a post's detail, its date, deleting, sharing and saving it. */
@RunWith(AppTestRunner::class)
class MyPostsTest {
    /**
     * The database paths read in the tests, such as doy_posts/<uid>/p0, are built from this id.
     */
    private lateinit var uid: String
    /**
     * openWritingTab assigns this, and the helpers below throw an uninitialized-property error if
     * called first.
     */
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun setUp() {
        // This call is made only for its side effect, before the root is cleared on the next line.
        DoyDatabaseManager.getInstance()
        // Writing null at the root removes every post, list entry and meta record that an earlier
        // test left behind.
        FirebaseDatabase.getInstance().reference.setValue(null)
        BackendServer.reset()
        uid = TestUser.signUp("reader")
        // Both managers are reached through shared instances that outlive a test, so their cached
        // lists are reset or marked out of date here.
        MyPostManager.instance.reset()
        TodayPostManager.instance.setOutOfDate()
    }

    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
    }

    /** Noon on the day, days before 20 March 2024. */
    private fun daysBefore20March(days: Int) = Calendar.getInstance().apply {
        set(2024, Calendar.MARCH, 20, 12, 0, 0)
        set(Calendar.MILLISECOND, 0)
        // For example, days = 2 gives noon on 18 March, and days = 20 gives 29 February, because
        // Calendar rolls back across the month in the leap year 2024.
        add(Calendar.DAY_OF_MONTH, -days)
    }.timeInMillis

    /** Posts p0 (20 March 2024), p1 (a day before) ... saved through the server. */
    private fun savePosts(count: Int) = (0 until count).forEach { TestUser.savePost("p$it", daysBefore20March(it)) }

    private fun openWritingTab(posts: Int): RecyclerView {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The tab is found by its label text, so the string resource must match the tab bar's
        // title.
        TestUser.tap(main.get().findViewById(R.id.main_tab_bar), main.get().getString(R.string.bottom_navi_writing))
        // The count waited for is the expected size of the first load. The first test saves 45
        // posts but waits for 40 here.
        TestUser.await { MyPostManager.instance.count() == posts }
        // Without a layout pass, the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null.
        TestUser.layOut(main.get().window.decorView)
        return main.get().findViewById(R.id.rv_posts)
    }

    private fun row(list: RecyclerView, position: Int): View {
        // Scrolling first and then laying out binds a far row, such as 41 of 42. The !! fails if
        // the row is still unbound.
        list.scrollToPosition(position)
        TestUser.layOut(main.get().window.decorView)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Ids come in the manager's order, which these tests expect to be newest write date first.
     */
    private fun ids() = (0 until MyPostManager.instance.count()).map { MyPostManager.instance[it]!!.postId }

    /** Taps the post's row in the grid and opens the detail screen it starts (for a result to the main screen). */
    private fun openDetail(list: RecyclerView, position: Int): Pair<MyPostDetailActivity, android.content.Intent> {
        // The request code is checked so that a tap which starts some other activity fails here.
        row(list, position).performClick()
        val started = shadowOf(main.get()).nextStartedActivityForResult
        assertEquals(8001, started.requestCode)
        // The intent is returned as well, so a test can later hand the detail's result back to the
        // main screen under the same request.
        return Robolectric.buildActivity(MyPostDetailActivity::class.java, started.intent).setup().get() to started.intent
    }

    private fun menu(detail: BaseActivity, button: Int, item: Int) {
        detail.findViewById<View>(button).performClick()
        // The await repeats until the dialog shows and clickMenu reports true for the item with
        // that label.
        TestUser.await { ShadowDialog.getLatestDialog()?.isShowing == true && TestUser.clickMenu(ShadowDialog.getLatestDialog().window!!.decorView, detail.getString(item)) }
    }

    private fun date(detail: MyPostDetailActivity) = detail.findViewById<TextView>(R.id.tv_date).text.toString()

    /**
     * Month headers are rows of their own, so the positions passed here count them.
     */
    private fun header(list: RecyclerView, position: Int) = row(list, position).findViewById<TextView>(R.id.tv_header_title).text.toString()

    @Test
    fun theWritingTabShowsMyPostsByMonthSwitchesColumnsPagesInOlderOnesAndRefreshesNewerOnes() {
        // These are p0 on 20 March back to p44 on 5 February, with 20 posts in March.
        savePosts(45)
        // The first load holds p0 to p39: 20 in March and 20 in February down to 10 February. That
        // is 40 rows plus 2 headers, making 42.
        val list = openWritingTab(40)
        // 20 posts of March, then February: a header before each month
        assertEquals(40 + 2, list.adapter!!.itemCount)
        assertEquals("3/2024", header(list, 0))
        // Position 0 is the March header, positions 1 to 20 hold the March posts, and 21 is the
        // February header.
        assertEquals("2/2024", header(list, 21))

        main.get().findViewById<View>(R.id.btn_column2).performClick()
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)
        // Reading the count back from AccountManager shows the choice is stored, not only applied
        // to the grid.
        assertEquals(2, AccountManager.getMyPostColumnNumber(main.get()))

        // Binding the last row, 41, brings in the older posts, and the oldest, p44, then comes
        // last.
        row(list, 41)
        TestUser.await { MyPostManager.instance.count() == 45 }
        assertEquals("p44", ids().last())

        // Dated a second ago, this post is newer than every p-post, so after the refresh it must
        // head the list.
        TestUser.savePost("newest", System.currentTimeMillis() - 1000)
        main.get().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_to_refresh).let {
            // SwipeRefreshLayout offers no public way to fire its listener, so the private field
            // is read by reflection and the listener is called directly.
            val listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
                .apply { isAccessible = true }.get(it) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
            listener.onRefresh()
        }
        TestUser.await { ids().firstOrNull() == "newest" }
    }

    @Test
    fun theDetailSwipesBetweenPostsAndZoomsAPicture() {
        // the oldest post's picture at the editor's page size, uploaded as the editor uploads it
        val page = ByteArrayOutputStream().also { Bitmap.createBitmap(1000, 1403, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The post's picture URL is this file's download URL, so the detail loads a real PNG that
        // is taller than it is wide.
        val stored = FirebaseStorage.getInstance().reference.child("posts/$uid/p2.png")
        stored.putBytes(page.toByteArray())
        // This saves p0 and p1 only, and p2 is saved next with the picture URL.
        savePosts(2)
        TestUser.savePost("p2", daysBefore20March(2), stored.downloadUrl.result.toString())
        // In a three-post grid, position 0 is the March header and positions 1 to 3 hold p0 to p2.
        // Position 2 is p1, so the pager opens at item 1.
        val (detail, _) = openDetail(openWritingTab(3), 2)
        val pager = detail.findViewById<ViewPager>(R.id.pager)
        assertEquals(1, pager.currentItem)
        // Dates are formatted with the app's own format string, so the check does not depend on
        // how the test formats them.
        val written = { i: Int -> DateTimeUtil.convertString(detail.getString(R.string.common_datetime_format), daysBefore20March(i)) }
        assertEquals(written(1), date(detail))
        // The page is switched without smooth scrolling, and the date field is expected to follow
        // at once.
        pager.setCurrentItem(2, false)
        assertEquals(written(2), date(detail))

        // a double tap in the middle of the picture shown zooms it in
        val picture = (0 until pager.childCount).map { pager.getChildAt(it) }.single { it.left == pager.scrollX }
            .findViewById<GestureImageView>(R.id.giv_post)
        // the page (taller than wide) in place of the square placeholder, once frames have drawn and Glide knows the size
        TestUser.await {
            // Each pass advances the main looper by 100 ms, so frames draw and the image loads.
            // The 1000×1403 page then replaces the placeholder.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            picture.drawable.let { it is BitmapDrawable && it.intrinsicHeight > it.intrinsicWidth }
        }
        // The zoom before the taps is kept to compare against afterwards.
        val zoom = picture.controller.state.zoom
        // GestureViews' swipe-to-close animator reads the display, which a Robolectric activity context does not give
        picture.controller.settings.setExitEnabled(false)
        // Two press-and-release pairs at the centre form a double tap: the second press comes 100
        // ms after the first release.
        listOf(MotionEvent.ACTION_DOWN to 0L, MotionEvent.ACTION_UP to 50L, MotionEvent.ACTION_DOWN to 150L, MotionEvent.ACTION_UP to 200L).forEach { (action, time) ->
            picture.dispatchTouchEvent(MotionEvent.obtain(0L, time, action, picture.width / 2f, picture.height / 2f, 0))
        }
        // A second on the main looper lets the zoom animation run to its end before the state is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue("$zoom -> ${picture.controller.state.zoom}", picture.controller.state.zoom > zoom)
    }

    @Test
    fun theShareMenuHandsThePostToFacebookSharingAndToTheBookPicker() {
        savePosts(1)
        // Position 1 is the only post, right after the month header.
        val (detail, _) = openDetail(openWritingTab(1), 1)
        menu(detail, R.id.btn_share, R.string.menu_share_facebook)
        // The first share item starts ShareActivity and passes the stored post's preview URL as an
        // extra.
        val facebook = shadowOf(detail).nextStartedActivity
        assertEquals(ShareActivity::class.java.name, facebook.component!!.className)
        assertEquals(MyPostManager.instance[0]!!.previewUrl, facebook.getStringExtra("preview_url"))
        // The second item starts the book picker and passes the post id.
        menu(detail, R.id.btn_share, R.string.menu_share_together)
        val books = shadowOf(detail).nextStartedActivity
        assertEquals(SelectShareBookActivity::class.java.name, books.component!!.className)
        assertEquals("p0", books.getStringExtra("post_id"))
    }

    @Test
    fun changingAPostsDateUpdatesEveryCopyAndReordersTheList() {
        savePosts(3)
        // The posts are p0 (20 March), p1 (19 March) and p2 (18 March), and position 1 opens p0.
        val (detail, _) = openDetail(openWritingTab(3), 1)
        menu(detail, R.id.btn_more, R.string.menu_change_day)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2024, Calendar.MARCH, 1) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The time picker appears only after the date is confirmed, so the looper is idled before
        // it is cast.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(9, 30) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The success toast marks the end of the server round trip, so both stored copies are read
        // after it.
        TestUser.await { ShadowToast.getTextOfLatestToast() == detail.getString(R.string.change_write_date_success) }
        val changed = Calendar.getInstance().apply { timeInMillis = TestUser.read("doy_posts/$uid/p0/writeDate") as Long }
        // In order, the fields must be 2024, March, day 1, 9 hours and 30 minutes.
        assertEquals(listOf(2024, Calendar.MARCH, 1, 9, 30), listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE).map { changed.get(it) })
        // The list copy under doy_postlist must hold the same time as the post under doy_posts.
        assertEquals(changed.timeInMillis, TestUser.read("doy_postlist/$uid/p0/writeDate"))

        detail.finish()
        // Cycling the activity through stop and restart makes it list the posts again on resume. 1
        // March is older than 19 and 18 March, so p0 moves from first to last.
        main.pause().stop().restart().start().resume()
        assertEquals(listOf("p1", "p2", "p0"), ids())

        // the tab shown anew pages on from the oldest post held, which is the moved one: listed once
        listOf(R.string.bottom_navi_home, R.string.bottom_navi_writing).forEach {
            TestUser.tap(main.get().findViewById(R.id.main_tab_bar), main.get().getString(it))
            shadowOf(Looper.getMainLooper()).idle()
        }
        TestUser.layOut(main.get().window.decorView)
        val tab = main.get().supportFragmentManager.findFragmentById(R.id.main_frame) as MyPostFragment
        // The check waits for the tab's loading to finish, so a second p0 added by paging would
        // already show in ids().
        TestUser.await { tab.myPostListFragment.isLoadingDone }
        assertEquals(listOf("p1", "p2", "p0"), ids())
    }

    @Test
    fun aPostWrittenOrCopiedIsListedOnReturnToTheWritingTab() {
        savePosts(1)
        val list = openWritingTab(1)
        TestUser.tap(main.get().findViewById(R.id.main_tab_bar), main.get().getString(R.string.bottom_navi_editor))
        // The editor tab starts an activity for a result, with request code 10001. The post it
        // would save is written directly through TestUser.
        val editor = shadowOf(main.get()).nextStartedActivityForResult
        assertEquals(10001, editor.requestCode)
        TestUser.savePost("new", System.currentTimeMillis() - 2000)
        // Robolectric does not deliver activity results, so RESULT_OK is handed back to the main
        // screen by hand, and the newer post is listed first.
        shadowOf(main.get()).receiveResult(editor.intent, Activity.RESULT_OK, null)
        TestUser.await { ids() == listOf("new", "p0") }

        // Position 1 is now "new", right after the header.
        val (detail, _) = openDetail(list, 1)
        menu(detail, R.id.btn_more, R.string.menu_copy_paste)
        val copy = shadowOf(detail).nextStartedActivityForResult
        // Saved 1 s ago, the copy is newer than "new", which was saved 2 s ago, so it must come
        // first after the restart.
        TestUser.savePost("copy", System.currentTimeMillis() - 1000)
        shadowOf(detail).receiveResult(copy.intent, Activity.RESULT_OK, null)
        detail.finish()
        main.pause().stop().restart().start().resume()
        TestUser.await { ids() == listOf("copy", "new", "p0") }
    }

    @Test
    fun aPostIsDeletedThroughTheServerButOneOnABookCoverIsRefused() {
        savePosts(2)
        // The bare BaseActivity serves only as the context for the ApiHelper call that puts p1 on
        // the book's front cover.
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val bookId = TestUser.makeGroupBook("Our days")
        var onCover = false
        // The success callback sets onCover, and the error callback fails the test with the error
        // it gets.
        ApiHelper.updateFrontFaceWithPost(host, bookId, AccountManager.getAccountId(host), "p1", uid, "x", false, { onCover = true }, { throw AssertionError(it) })
        TestUser.await { onCover }
        val list = openWritingTab(2)

        // Position 2 is p1, the post on the cover: the delete is refused with a message dialog,
        // and the detail stays open.
        val (refused, _) = openDetail(list, 2)
        menu(refused, R.id.btn_more, R.string.menu_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestUser.await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text.toString() == refused.getString(R.string.post_used_on_book_cover) }
        assertFalse(refused.isFinishing)

        // Position 1 is p0, which is on no cover: it is deleted, the detail finishes, and its list
        // entry disappears from the database.
        val (detail, _) = openDetail(list, 1)
        menu(detail, R.id.btn_more, R.string.menu_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestUser.await { detail.isFinishing }
        assertEquals(listOf("p1"), ids())
        assertNull(TestUser.read("doy_postlist/$uid/p0"))
    }

    @Test
    fun thePostsPictureIsSavedToTheGallery() {
        savePosts(1)
        val picture = ByteArrayOutputStream()
        val resolver = org.robolectric.RuntimeEnvironment.getApplication().contentResolver
        // The insert is expected to get id 1, and writes to that image URI go into this stream, so
        // the saved bytes can be decoded below.
        shadowOf(resolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), picture)
        val (detail, _) = openDetail(openWritingTab(1), 1)
        menu(detail, R.id.btn_share, R.string.menu_share_capture)
        TestUser.await { ShadowToast.getTextOfLatestToast() == detail.getString(R.string.page_save_complete) }
        // single() requires exactly one insert, and its values carry the folder and file name.
        val saved = shadowOf(resolver).insertStatements.single().contentValues
        assertEquals("DCIM/Harubook", saved.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertTrue(saved.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".jpg"))
        // A decoded width above zero shows that a real image was written, not an empty stream.
        assertTrue(BitmapFactory.decodeByteArray(picture.toByteArray(), 0, picture.size()).width > 0)
    }

    @Test
    fun sharingMyPostToTodayOpensTodayWithItAmongTheLatest() {
        savePosts(1)
        val (detail, request) = openDetail(openWritingTab(1), 1)
        // Sharing to Today sets the post's today flag in doy_postmeta and finishes the detail with
        // a result.
        menu(detail, R.id.btn_share, R.string.menu_share_harubook)
        TestUser.await { detail.isFinishing }
        assertEquals(true, TestUser.read("doy_postmeta/p0/today"))

        // The detail's result is handed to the main screen under the original request, and the
        // main screen then starts TodayActivity.
        shadowOf(main.get()).receiveResult(request, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        val today = shadowOf(main.get()).nextStartedActivity
        assertEquals(TodayActivity::class.java.name, today.component!!.className)
        Robolectric.buildActivity(TodayActivity::class.java, today).setup()
        // The shared post is expected first among the loaded posts.
        TestUser.await { TodayPostManager.instance.count > 0 }
        assertEquals("p0", TodayPostManager.instance.get(0)!!.postId)
    }
}
