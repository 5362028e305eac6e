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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** Posts shared to a book: sharing mine, each member's posts, one member's list, the detail and the chat on a post. */
@RunWith(RobolectricTestRunner::class)
class SharedPostsTest {
    private lateinit var owner: Readers.Account
    private lateinit var member: Readers.Account
    private var bookId = 0L

    @Before
    fun sharedBookWithAMember() {
        BackendServer.reset()
        owner = Readers.signUp("owner")
        bookId = Readers.makeBook(owner, "Our days", shared = true)
        member = Readers.signUp("member")
        Readers.join(bookId, owner, member, "friend")
    }

    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
    }

    private fun host() = Robolectric.buildActivity(Activity::class.java).setup().get()

    private inline fun <reified T : Activity> next(from: Activity): T =
        Robolectric.buildActivity(T::class.java, shadowOf(from).nextStartedActivity).setup().get()

    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }

    @Test
    fun iShareTwoPostsAndTheyShowUnderMyNameAmongTheMembers() {
        Readers.writePost(member, "p1", System.currentTimeMillis() - 60_000)
        Readers.writePost(member, "p2", System.currentTimeMillis())
        val detail = host()
        ShareToBookActivity.startActivityForResult(detail, bookId, 10018)
        val share = next<ShareToBookActivity>(detail)
        val posts = share.findViewById<RecyclerView>(R.id.rv_posts)
        await { posts.rows().count { it.hasOnClickListeners() } == 2 }
        posts.rows().filter { it.hasOnClickListeners() }.forEach { it.performClick() }
        share.findViewById<View>(R.id.btn_next).performClick()
        await { share.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(share).resultCode)

        MemberPostListActivity.startActivity(detail, bookId, true)
        val members = next<MemberPostListActivity>(detail)
        val rows = members.findViewById<RecyclerView>(R.id.rv_member_posts)
        await { rows.rows().any { it.findViewById<TextView>(R.id.tv_post_count).text.contains("2") } }
        rows.rows().first { it.findViewById<TextView>(R.id.tv_nickname).text == "friend" }.findViewById<View>(R.id.cv_container).performClick()
        val list = next<SharedPostListActivity>(members)
        assertEquals(member.uid, list.intent.getStringExtra("member_uid"))

        val sharedPosts = list.findViewById<RecyclerView>(R.id.rvPosts)
        await { sharedPosts.childCount == 2 }
        sharedPosts.getChildAt(0).findViewById<View>(R.id.iv_post).performClick()
        val postDetail = next<SharedPostDetailActivity>(list)
        await { postDetail.findViewById<TextView>(R.id.tvProfile).text == "friend" }
    }

    @Test
    fun aMemberChatsOnTheOwnersPostWhoReadsIt() {
        Readers.use(owner)
        Readers.writePost(owner, "p1", System.currentTimeMillis())
        var shared = false
        DoyDatabaseManager.getInstance().sharePost(owner.uid, "p1", mapOf(bookId to true)) { shared = it == null }
        await { shared }
        val members = Readers.api.getShareBookMembers(bookId, owner.id).blockingFirst()

        Readers.use(member)
        val detail = host()
        PostChatActivity.startActivity(detail, bookId, "p1", owner.uid, ArrayList(members))
        val chat = next<PostChatActivity>(detail)
        chat.findViewById<EditText>(R.id.et_input).setText("lovely day")
        chat.findViewById<View>(R.id.btn_send).performClick()
        val messages = chat.findViewById<RecyclerView>(R.id.rv_chat)
        await { messages.adapter!!.itemCount == 1 }
        assertTrue(BackendServer.chatNotifications().isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        await { BackendServer.chatNotifications().size == 1 }
        assertTrue(BackendServer.chatNotifications()[0].contains("\"receiverId\":${owner.id}"))

        // the post's owner opens the chat, which marks the last message read
        Readers.use(owner)
        PostChatActivity.startActivity(detail, bookId, "p1", owner.uid, ArrayList(members))
        val ownersChat = next<PostChatActivity>(detail)
        await { ownersChat.findViewById<RecyclerView>(R.id.rv_chat).adapter!!.itemCount == 1 }
        var last: Chat? = null
        DoyDatabaseManager.getInstance().registerLastChatChangeObserver(bookId, "p1") { _, c -> last = c }
        await { last?.read == true }
        assertEquals("lovely day", last!!.text)
    }
}
