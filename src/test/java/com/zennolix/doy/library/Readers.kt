package com.zennolix.doy.library

import android.content.Context
import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import com.zennolix.doy.DoyDatabaseManager
import com.zennolix.doy.common.UserStatus2
import com.zennolix.doy.model2.BookAccessType2
import com.zennolix.doy.model2.BookCover2
import com.zennolix.doy.model2.CoverType2
import com.zennolix.doy.model2.DoyProfile
import com.zennolix.doy.model2.DoySnsProfile
import com.zennolix.doy.model2.DoyUser
import com.zennolix.doy.model2.Post2
import com.zennolix.doy.network.EspressoApi
import com.zennolix.doy.network.request.AcceptInviteReq
import com.zennolix.doy.network.request.BookUpdateReq
import com.zennolix.stubserver.BackendServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Users of the book tests: a Firebase user with a server account, signed in on the device as the app saves it. */
object Readers {
    class Account(val name: String, val uid: String, val id: Long)

    val context: Context get() = RuntimeEnvironment.getApplication()
    val api get() = EspressoApi(context).getApi(context)

    /** Makes the account on the server and signs it in on the device. */
    fun signUp(name: String): Account {
        val uid = FirebaseAuth.getInstance().signInWithEmailAndPassword("$name@example.com", "secret").result.user!!.uid
        val profile = DoyProfile(uid, 0L, UserStatus2.CREATED, name, "$name@example.com", null, "ko", null, null, null)
        val id = api.signUp(DoyUser(0, 0, profile, null, DoySnsProfile("EMAILLINK", "sns-$name", "token", "$name@example.com")))
            .blockingFirst().body()!!.accountId
        return Account(name, uid, id).also { use(it) }
    }

    /** Signs the account in on the device (Firebase user and the saved profile). */
    fun use(account: Account) {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("${account.name}@example.com", "secret")
        context.getSharedPreferences("DoyUser", Context.MODE_PRIVATE).edit().putString("uid", account.uid)
            .putLong("accountId", account.id).putString("email", "${account.name}@example.com").putString("name", account.name)
            .putString("snsType", "EMAILLINK").putString("snsId", "sns-${account.name}").putString("version", "V3").commit()
    }

    fun makeBook(owner: Account, title: String, shared: Boolean, pages: Int = 32): Long =
        api.makeBook(owner.id, BookUpdateReq(0, title, null, owner.name, pages, "DOY32",
            if (shared) BookAccessType2.GROUP else BookAccessType2.PRIVATE)).blockingFirst().body()!!.bookId

    /** A private book with the cover it is made with: its title and no image. */
    fun makeBookWithTitleCover(owner: Account, title: String): Long {
        val bookId = makeBook(owner, title, shared = false)
        api.updateCover2(owner.id, BookCover2(bookId, CoverType2.TITLEONLY).apply { this.title.text = title }).blockingFirst()
        return bookId
    }

    /** The account writes the post and shares it to the book. */
    fun sharePost(account: Account, id: String, bookId: Long) {
        use(account)
        writePost(account, id, System.currentTimeMillis())
        var shared = false
        DoyDatabaseManager.getInstance().sharePost(account.uid, id, mapOf(bookId to true)) { shared = it == null }
        await { shared }
    }

    /** The member joins the owner's book through an invite code, as AcceptInviteDialog does. */
    fun join(bookId: Long, owner: Account, member: Account, nickname: String) {
        val code = api.getInviteCode(bookId, owner.id).blockingFirst().body()!!.code
        api.acceptInvite(member.id, AcceptInviteReq(member.uid, "AUTHOR", code, nickname)).blockingFirst()
    }

    /** Saves a post through the server, which writes it into the database as the editor's save does. */
    fun writePost(owner: Account, id: String, writeDate: Long) {
        // the editor uploads the post's pictures and names them in the post
        val picture = BackendServer.start() + "stub-images/ffcc80.png"
        val post = Post2(id, owner.uid, picture, picture, 1000, 1000, "BASISPOINT", -1, writeDate, writeDate, null, 0, mutableListOf(), mutableListOf())
        api.savePost(owner.id, post).blockingFirst()
    }

    /** Turns the main looper until the condition holds. */
    fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
