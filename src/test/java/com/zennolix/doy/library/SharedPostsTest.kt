/*
 * Exercises the shared-book screens with two accounts. Before each test, the owner makes a group
 * book and the member joins it by invite code with the nickname "friend". Posts are written
 * through the API. Each screen is then built from the intent that the previous screen started.
 * Results are checked through DoyDatabaseManager reads and BackendServer's chat notifications.
 * Readers.use decides which account is signed in on the device, so the order of the use and signUp
 * calls decides whose view each screen shows.
 */
package com.zennolix.doy.library

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.zennolix.doy.DoyDatabaseManager
import com.zennolix.doy.R
import com.zennolix.doy.library.Readers.await
import com.zennolix.doy.library.member.SharedPostListActivity
import com.zennolix.doy.library.sharedposts.PostChatActivity
import com.zennolix.doy.library.sharedposts.SharedPostDetailActivity
import com.zennolix.doy.model2.Chat
import com.zennolix.stubserver.BackendServer
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.zennolix.doy.AppTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** Posts shared to a book: sharing mine, each member's posts, one member's list, the detail and the chat on a post. */
@RunWith(AppTestRunner::class)
class SharedPostsTest {
    private lateinit var owner: Readers.Account
    private lateinit var member: Readers.Account
    private var bookId = 0L

    @Before
    fun sharedBookWithAMember() {
        // Resets the server before any account is made, so each test makes its own owner, member
        // and book.
        BackendServer.reset()
        owner = Readers.signUp("owner")
        bookId = Readers.makeBook(owner, "Our days", shared = true)
        member = Readers.signUp("member")
        // "friend" is the nickname the tests later look for in the member rows and the post
        // detail.
        Readers.join(bookId, owner, member, "friend")
    }

    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
    }

    /**
     * Each call builds a new, empty host activity to start screens from.
     */
    private fun host() = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * nextStartedActivity removes the intent it returns. Call this right after the start call that
     * it is meant to follow.
     */
    private inline fun <reified T : Activity> next(from: Activity): T =
        Robolectric.buildActivity(T::class.java, shadowOf(from).nextStartedActivity).setup().get()

    /**
     * Only the attached child views are returned, meaning the rows laid out so far, not every
     * adapter item.
     */
    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }

    @Test
    fun iShareTwoPostsAndTheyShowUnderMyNameAmongTheMembers() {
        // p1 is written a minute before p2, so p1 is the older post.
        Readers.writePost(member, "p1", System.currentTimeMillis() - 60_000)
        Readers.writePost(member, "p2", System.currentTimeMillis())
        // The device is still signed in as member, the last account that signUp signed in, so the
        // share screen lists the member's two posts.
        val detail = host()
        ShareToBookActivity.startActivityForResult(detail, bookId, 10018)
        val share = next<ShareToBookActivity>(detail)
        val posts = share.findViewById<RecyclerView>(R.id.rv_posts)
        // Only rows with a click listener count as post rows. Two such rows means both posts have
        // loaded.
        await { posts.rows().count { it.hasOnClickListeners() } == 2 }
        posts.rows().filter { it.hasOnClickListeners() }.forEach { it.performClick() }
        share.findViewById<View>(R.id.btn_next).performClick()
        await { share.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(share).resultCode)

        MemberPostListActivity.startActivity(detail, bookId, true)
        val members = next<MemberPostListActivity>(detail)
        val rows = members.findViewById<RecyclerView>(R.id.rv_member_posts)
        // Looks for any row whose count text contains the digit 2.
        await { rows.rows().any { it.findViewById<TextView>(R.id.tv_post_count).text.contains("2") } }
        rows.rows().first { it.findViewById<TextView>(R.id.tv_nickname).text == "friend" }.findViewById<View>(R.id.cv_container).performClick()
        val list = next<SharedPostListActivity>(members)
        // The member's row must open the list with the member's uid in the "member_uid" extra.
        assertEquals(member.uid, list.intent.getStringExtra("member_uid"))

        val sharedPosts = list.findViewById<RecyclerView>(R.id.rvPosts)
        await { sharedPosts.childCount == 2 }
        sharedPosts.getChildAt(0).findViewById<View>(R.id.iv_post).performClick()
        val postDetail = next<SharedPostDetailActivity>(list)
        await { postDetail.findViewById<TextView>(R.id.tvProfile).text == "friend" }

        // the posts' owner moves the older one behind the newer one
        list.findViewById<View>(R.id.btnDone).performClick()
        // Selects the first row. The final check shows that this row was p1 before the move.
        sharedPosts.getChildAt(0).findViewById<View>(R.id.iv_post).performClick()
        list.findViewById<View>(R.id.layout_push).performClick()
        list.findViewById<View>(R.id.btn_ordering_done).performClick()
        var order: List<String>? = null
        await {
            // The read is made again on each turn of await, because one read could answer before
            // the new order is saved. Rows are sorted by orderNo and reduced to post ids for
            // comparison.
            DoyDatabaseManager.getInstance().getSharedPostOrderByMember(bookId, member.uid) { _, o -> order = o?.sortedBy { it.orderNo }?.map { it.postId } }
            order == listOf("p2", "p1")
        }
    }

    @Test
    fun aPostOfAMemberWhoHasLeftTheBookStillOpens() {
        // sharePost signs the member in before writing and sharing p1.
        Readers.sharePost(member, "p1", bookId)
        // Removes the member from the book after the post is shared, so the post outlives its
        // author's membership.
        Readers.api.rmUser(bookId, member.id).blockingFirst()

        // The owner opens the post, because the member is no longer in the book.
        Readers.use(owner)
        var posts: List<com.zennolix.doy.model2.SharedPostListItem2>? = null
        DoyDatabaseManager.getInstance().getSharedPostsByMember2(bookId, member.uid) { _, list -> posts = list }
        await { posts != null }
        // an error thrown while the members' answer is handled, which crashes the app on a device
        var crash: Throwable? = null
        // Catches errors that reach RxJava's global handler in crash, instead of the default
        // handling.
        RxJavaPlugins.setErrorHandler { crash = it }
        try {
            val host = host()
            SharedPostDetailActivity.startActivity(host, bookId, 0, ArrayList(posts!!))
            val postDetail = next<SharedPostDetailActivity>(host)
            val pager = postDetail.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_posts)
            await { pager.adapter!!.count == posts!!.size }
            // No nickname is shown for a member who has left the book.
            assertEquals("", postDetail.findViewById<TextView>(R.id.tvProfile).text.toString())
            assertNull(crash)
        } finally {
            // Restores RxJava's default error handling, even if an assertion above failed.
            RxJavaPlugins.reset()
        }
    }

    /**
     * Fetches the posts shared by the owner in this book, turning the main looper until the
     * callback has answered.
     */
    private fun sharedPosts(): List<com.zennolix.doy.model2.SharedPostListItem2> {
        var posts: List<com.zennolix.doy.model2.SharedPostListItem2>? = null
        DoyDatabaseManager.getInstance().getSharedPostsByMember2(bookId, owner.uid) { _, list -> posts = list }
        await { posts != null }
        return posts!!
    }

    @Test
    fun aMemberChatsOnTheOwnersPostWhoReadsItAndAnswers() {
        // sharePost signs the owner in, and the owner shares p1.
        Readers.sharePost(owner, "p1", bookId)
        // The book's member list is passed to the chat screen, read while the owner is signed in.
        val members = Readers.api.getShareBookMembers(bookId, owner.id).blockingFirst()

        Readers.use(member)
        val detail = host()
        PostChatActivity.startActivity(detail, bookId, "p1", owner.uid, ArrayList(members))
        val chat = next<PostChatActivity>(detail)
        chat.findViewById<EditText>(R.id.et_input).setText("lovely day")
        chat.findViewById<View>(R.id.btn_send).performClick()
        val messages = chat.findViewById<RecyclerView>(R.id.rv_chat)
        // The sent message shows in the member's chat list.
        await { messages.adapter!!.itemCount == 1 }
        // The notification is not sent at once. Advancing the main looper's clock by two seconds
        // runs the delayed send, and await then lets its request reach the server.
        assertTrue(BackendServer.chatNotifications().isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        await { BackendServer.chatNotifications().size == 1 }
        // The notification must be addressed to the post owner's account id.
        assertTrue(BackendServer.chatNotifications()[0].contains("\"receiverId\":${owner.id}"))

        // the post's owner sees the unread mark on the post and opens the chat, which marks it read
        Readers.use(owner)
        SharedPostDetailActivity.startActivity(detail, bookId, 0, ArrayList(sharedPosts()))
        val postDetail = next<SharedPostDetailActivity>(detail)
        val chatButton = postDetail.findViewById<View>(R.id.btn_chat)
        // Waits for the chat button to be selected, which marks the unread message.
        await { chatButton.isSelected }
        chatButton.performClick()
        val ownersChat = next<PostChatActivity>(postDetail)
        await { ownersChat.findViewById<RecyclerView>(R.id.rv_chat).adapter!!.itemCount == 1 }
        var last: Chat? = null
        DoyDatabaseManager.getInstance().registerLastChatChangeObserver(bookId, "p1") { _, c -> last = c }
        // The observer keeps reporting the last chat, and the test waits until it is marked read
        // after the owner opened the chat.
        await { last?.read == true }
        assertEquals("lovely day", last!!.text)

        // the owner answers and the member's open chat shows it
        ownersChat.findViewById<EditText>(R.id.et_input).setText("thank you")
        ownersChat.findViewById<View>(R.id.btn_send).performClick()
        await { messages.adapter!!.itemCount == 2 }
    }
}
