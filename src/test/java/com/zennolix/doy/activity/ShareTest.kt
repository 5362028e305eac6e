/*
 * Drives the app's share screens under Robolectric against a local backend and checks the results
 * in the repository, the Firebase database and the screens' toasts. Each test starts from a blank
 * database and a freshly signed-up user "reader", and starts screens from a plain host activity.
 * The screen's intent is then taken back from the host's shadow and used to build the real
 * activity. Results from other apps are played by handing reply intents to the shadow's
 * receiveResult, so a test runs in the order the app would see those replies. Waits go through
 * TestUser.await, because data arrives through asynchronous callbacks.
 */
package com.zennolix.doy.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.facebook.AccessToken
import com.facebook.internal.FacebookInitProvider
import com.facebook.internal.NativeProtocol
import com.facebook.login.LoginClient
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.zennolix.doy.DoyDatabaseManager
import com.zennolix.doy.R
import com.zennolix.doy.TestMainActivity
import com.zennolix.doy.TestUser
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.model.AccountManager
import com.zennolix.page.PostListItem
import com.zennolix.stubserver.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.zennolix.doy.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Date

/** Sharing a post: to Facebook, to shared (group) books, and the old screen of a book's shared pages. */
@RunWith(AppTestRunner::class)
class ShareTest {
    private lateinit var host: BaseActivity

    @Before
    fun setUp() {
        // Called only for what getInstance does on first use, before the database is cleared
        // below.
        DoyDatabaseManager.getInstance()
        // Writing null to the root reference empties the whole database, so posts and shared books
        // from an earlier test cannot show up in this one.
        FirebaseDatabase.getInstance().reference.setValue(null)
        BackendServer.reset()
        TestUser.signUp("reader")
        // Every screen is started from this host, and its shadow records the started intents for
        // the tests to pick up.
        host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
    }

    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
    }

    /**
     * Returns the ids of the posts shared to the book, or null if the callback hands back a null
     * list.
     */
    private fun sharedPosts(bookId: Long): List<String>? {
        // Starts at a value the callback never sets on its own, so the wait below can tell when
        // the answer has come; a null answer also differs from it and ends the wait.
        var posts: List<String>? = listOf("none")
        DoyDatabaseManager.getInstance().getSharedPosts(bookId) { _, list -> posts = list?.map { it.postId } }
        TestUser.await { posts != listOf("none") }
        return posts
    }

    /** Opens the book picker for the post, taps the book's tick and the toolbar's share. */
    private fun tickAndShare(postId: String) {
        SelectShareBookActivity.startActivity(host, postId)
        // nextStartedActivity takes the intent that startActivity recorded on the host, so the
        // picker is built with the post id it was given.
        val screen = Robolectric.buildActivity(SelectShareBookActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val books = screen.findViewById<RecyclerView>(R.id.rvShareBook)
        // The signed-up reader has only the one group book made by the test, so one row means the
        // list has loaded.
        TestUser.await { books.adapter!!.itemCount == 1 }
        // A RecyclerView makes no view holders until it is laid out, and
        // findViewHolderForAdapterPosition returns null until then.
        TestUser.layOut(screen.window.decorView)
        TestUser.await { books.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == "Our days" }
        books.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnCheck).performClick()
        screen.findViewById<View>(R.id.layoutNext).performClick()
        // The picker finishes once the share has been sent, and the test waits for that before
        // checking the book.
        TestUser.await { screen.isFinishing }
    }

    @Test
    fun aPostIsSharedToAGroupBookAndUnsharedAgain() {
        // Tapping the tick again on an already shared book takes the post out of it; running the
        // same steps a second time checks that.
        TestUser.savePost("p1", 1000L)
        val bookId = TestUser.makeGroupBook("Our days")
        tickAndShare("p1")
        assertEquals(listOf("p1"), sharedPosts(bookId))
        // The post's meta keeps the book under the key "book" plus its id, and the value there is
        // the book id.
        assertEquals(bookId, TestUser.read("doy_postmeta/p1/sharedBooks/book$bookId"))

        tickAndShare("p1")
        assertEquals(listOf<String>(), sharedPosts(bookId))
        // Once the post is in no book, the whole sharedBooks node is gone, not just left empty.
        assertNull(TestUser.read("doy_postmeta/p1/sharedBooks"))
    }

    /** Facebook's side is played here: its login screen and its share dialog hand back what they would. */
    @Test
    fun aPostIsSharedToFacebookAfterLoggingIn() {
        // what Android does at install and start: the manifest's normal permissions granted, its providers created
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // With no current token, ShareActivity has to start Facebook's login first, which is the
        // first step this test answers.
        AccessToken.setCurrentAccessToken(null)
        // start() gives the server's base address, and the image path is added to it.
        ShareActivity.startActivity(host, "${BackendServer.start()}stub-images/ffcc80.png")
        val share = Robolectric.buildActivity(ShareActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()

        var login: Intent? = null
        // Peeks without taking the intent, so the wait can be repeated until the login screen has
        // been started.
        TestUser.await { shadowOf(share).peekNextStartedActivityForResult()?.also { login = it.intent } != null }
        // Takes the login intent off the queue, so the next call at the share dialog step returns
        // the dialog and not the login again.
        shadowOf(share).nextStartedActivityForResult
        // The request the login screen was started with gives the application id and permissions
        // that the token below must carry.
        val request = login!!.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<LoginClient.Request>("request")!!
        val token = AccessToken("token", request.applicationId, "fb-user", request.permissions, null, null, null,
            Date(System.currentTimeMillis() + 3_600_000), null, null)
        // Delivers the login result to ShareActivity as if the login screen had returned it for
        // that request.
        shadowOf(share).receiveResult(login, Activity.RESULT_OK,
            Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)))

        val dialog = shadowOf(share).nextStartedActivityForResult
        // Builds the reply Facebook's share dialog sends for this request, with a post id in its
        // results and no error.
        shadowOf(share).receiveResult(dialog.intent, Activity.RESULT_OK,
            NativeProtocol.createProtocolResultIntent(dialog.intent, Bundle().apply { putString("postId", "fb-post") }, null))
        assertTrue(share.isFinishing)
        assertEquals(share.getString(R.string.write_fbshare_success), toastText())
    }

    @Test
    fun aPreviewThatFailsToLoadClosesTheShareScreenWithTheFailureMessage() {
        // The image at this path does not load, so the preview fails.
        ShareActivity.startActivity(host, "${BackendServer.start()}stub-images/missing.png")
        val share = Robolectric.buildActivity(ShareActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        TestUser.await { share.isFinishing }
        assertEquals(share.getString(R.string.write_fbshare_fail), toastText())
    }

    /**
     * Reads the message from the app's own toast layout, since the latest toast carries a custom
     * view.
     */
    private fun toastText() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.txt_toast).text.toString()

    @Test
    fun theOldSharedPagesScreenOpensFromTheLauncherAndShowsAPostWithItsWriter() {
        val launcher = Robolectric.buildActivity(TestMainActivity::class.java).setup().get()
        val list = launcher.findViewById<ListView>(android.R.id.list)
        // The launcher's rows are maps, and the row wanted is the one whose "title" is the
        // screen's class name.
        val row = (0 until list.adapter.count).first { (list.getItemAtPosition(it) as Map<*, *>)["title"] == "DetailSharePageActivity" }
        shadowOf(list).performItemClick(row)
        val empty = Robolectric.buildActivity(DetailSharePageActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        // Opened from the launcher with no posts in its intent, the pager has no pages.
        assertEquals(0, empty.findViewById<ViewPager>(R.id.viewPager).adapter!!.count)

        val bookId = TestUser.makeGroupBook("Our days")
        val image = "${BackendServer.start()}stub-images/ffcc80.png"
        // The post is written by the signed-in user, so the writer name shown should be "reader",
        // the name signed up in setUp.
        val post = PostListItem("p1", AccountManager.uid, image, image, 1000L)
        DetailSharePageActivity.startActivity(host, bookId, arrayListOf(post), 0)
        val screen = Robolectric.buildActivity(DetailSharePageActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals(1, screen.findViewById<ViewPager>(R.id.viewPager).adapter!!.count)
        // The writer's name is loaded after the page appears, so the test waits for it.
        TestUser.await { screen.findViewById<TextView>(R.id.tvName).text.toString() == "reader" }
    }
}
