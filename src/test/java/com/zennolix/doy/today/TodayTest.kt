package com.zennolix.doy.today

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.zennolix.doy.DoyDatabaseManager
import com.zennolix.doy.R
import com.zennolix.doy.TestUser
import com.zennolix.doy.model.TodayPostManager
import com.zennolix.stubserver.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The Today feed: top posts from the server, the latest shared ones from the database, and a post's detail. */
@RunWith(RobolectricTestRunner::class)
class TodayTest {
    private lateinit var me: String
    private val manager = TodayPostManager.instance

    /** The server's seed posts are shared (today1..3, the most liked first); others and I shared newer ones since. */
    @Before
    fun setUp() {
        DoyDatabaseManager.getInstance()
        FirebaseDatabase.getInstance().reference.setValue(null)
        BackendServer.reset()
        val server = BackendServer.start()
        me = TestUser.signUp("reader")
        manager.setOutOfDate()
        val now = System.currentTimeMillis()
        share("mine", me, "reader", now, server)
        share("joon", "sample-user-2", "Joon", now - 1000, server)
        share("sora", "sample-user-3", "Sora", now - 2000, server)
        share("reported", "sample-user-2", "Joon", now - 3000, server)
        FirebaseDatabase.getInstance().getReference("doy_today/reported/reports/$me").setValue(true)
    }

    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
    }

    private fun share(postId: String, uid: String, nickname: String, shareDate: Long, server: String) {
        val image = "${server}stub-images/ffcc80.png"
        FirebaseDatabase.getInstance().getReference("doy_today/$postId").setValue(mapOf("postId" to postId, "uid" to uid,
            "thumbnailUrl" to image, "previewUrl" to image, "writeDate" to shareDate, "nickname" to nickname, "shareDate" to shareDate))
    }

    private fun openFeed(): TodayActivity {
        val feed = Robolectric.buildActivity(TodayActivity::class.java, Intent().putExtra("show_latest", true)).setup().get()
        TestUser.await { manager.topCount == 3 && manager.count > 0 }
        return feed
    }

    private fun latest() = (0 until manager.count).map { manager.get(it)!!.postId }

    /** Taps the grid row and opens the detail screen it starts. */
    private fun openDetail(feed: TodayActivity, row: Int): TodayDetailActivity {
        TestUser.layOut(feed.window.decorView)
        val grid = feed.findViewById<RecyclerView>(R.id.rv_today)
        grid.scrollToPosition(row)
        TestUser.layOut(feed.window.decorView)
        grid.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val started = shadowOf(feed).nextStartedActivityForResult
        assertEquals(8000, started.requestCode)
        return Robolectric.buildActivity(TodayDetailActivity::class.java, started.intent).setup().get()
    }

    private fun likes(detail: TodayDetailActivity) = detail.findViewById<TextView>(R.id.tv_sympathy).text.toString()

    @Test
    fun theFeedShowsTheServersTopPostsAndTheLatestSharedOnesLeavingOutWhatIReported() {
        val feed = openFeed()
        assertEquals(listOf("today1", "today2", "today3"), (0..2).map { manager.getTop(it)!!.postId })
        assertEquals(listOf("mine", "joon", "sora", "today3", "today2", "today1"), latest())
        assertEquals(9 + 2 + 6, feed.findViewById<RecyclerView>(R.id.rv_today).adapter!!.itemCount)
    }

    @Test
    fun theDetailSwipesLikesAndUnlikesReportsAnothersPostAndUnsharesMine() {
        val detail = openDetail(openFeed(), 12)
        val pager = detail.findViewById<ViewPager>(R.id.vp_post)
        assertEquals(1, pager.currentItem)
        assertEquals("Joon", detail.findViewById<TextView>(R.id.tv_profile).text.toString())

        detail.findViewById<android.view.View>(R.id.iv_sympathy).performClick()
        TestUser.await { likes(detail) == detail.getString(R.string.share_likes_count, 1) }
        assertEquals(mapOf(me to true), TestUser.read("doy_today/joon/likes"))
        detail.findViewById<android.view.View>(R.id.iv_sympathy).performClick()
        TestUser.await { likes(detail) == detail.getString(R.string.share_likes_count, 0) }
        assertNull(TestUser.read("doy_today/joon/likes"))

        detail.findViewById<android.view.View>(R.id.btnMore).performClick()
        TestUser.clickMenu(ShadowDialog.getLatestDialog().window!!.decorView, detail.getString(R.string.menu_report))
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        TestUser.await { "joon" !in latest() }
        assertEquals(true, TestUser.read("doy_today/joon/reports/$me"))

        pager.currentItem = 0
        assertEquals("reader", detail.findViewById<TextView>(R.id.tv_profile).text.toString())
        detail.findViewById<android.view.View>(R.id.iv_sympathy).performClick()
        assertEquals(detail.getString(R.string.share_like_my_post), ShadowToast.getTextOfLatestToast())
        detail.findViewById<android.view.View>(R.id.btnMore).performClick()
        TestUser.clickMenu(ShadowDialog.getLatestDialog().window!!.decorView, detail.getString(R.string.menu_unshare))
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        TestUser.await { "mine" !in latest() }
        assertNull(TestUser.read("doy_today/mine"))
        assertEquals(listOf("sora", "today3", "today2", "today1"), latest())
    }

    /** From the top section the pager walks the top list: the like goes to the top post shown, not to the latest one (mine). */
    @Test
    fun aTopPostIsLikedFromTheTopSection() {
        val detail = openDetail(openFeed(), 1)
        assertEquals("Mina", detail.findViewById<TextView>(R.id.tv_profile).text.toString())
        detail.findViewById<android.view.View>(R.id.iv_sympathy).performClick()
        TestUser.await { likes(detail) == detail.getString(R.string.share_likes_count, 3) }
        assertEquals(true, TestUser.read("doy_today/today1/likes/$me"))
    }
}
