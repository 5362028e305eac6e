package com.zennolix.doy

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.common.UserStatus2
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model2.DoyProfile
import com.zennolix.doy.model2.DoySnsProfile
import com.zennolix.doy.model2.BookAccessType2
import com.zennolix.doy.model2.DoyUser
import com.zennolix.doy.model2.Post2
import com.zennolix.doy.network.request.BookUpdateReq
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.widget.BottomPopupMenuItem
import com.zennolix.stubserver.BackendServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** What the tests of the screens share: a signed-in user as the sign-in screen leaves one, and ways to drive a screen. */
object TestUser {

    /** On Wi-Fi, signed in to Firebase as name@example.com with a server account and the saved profile; gives the uid. */
    fun signUp(name: String): String {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val email = "$name@example.com"
        val uid = FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret1").result.user!!.uid
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val user = DoyUser(0, 0, DoyProfile(uid, 0L, UserStatus2.CREATED, name, email, null, "ko", null, null, null),
            DoySnsProfile("FIREBASE", uid, "token", email), DoySnsProfile("EMAILLINK", "sns-$name", "token", email))
        var accountId = 0L
        ApiHelper.signUp(host, user, false, { accountId = it }, { throw AssertionError(it) })
        await { accountId > 0 }
        var signedIn = false
        ApiHelper.getProfile(host, accountId, false, { signedIn = AccountManager.signIn(host, it) }, { throw AssertionError(it) })
        await { signedIn }
        return uid
    }

    /** A post of the signed-in user saved through the server as the editor saves one (it lands in the database). */
    fun savePost(postId: String, writeDate: Long) {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val image = "${BackendServer.start()}stub-images/ffcc80.png"
        val post = Post2(postId, AccountManager.uid, image, image, 1000, 1403, "BASISPOINT", -1, writeDate, writeDate, null, 0,
            mutableListOf(), mutableListOf())
        var saved = false
        ApiHelper.savePost(host, AccountManager.getAccountId(host), post, false, { saved = true }, { throw AssertionError(it) })
        await { saved }
    }

    /** A shared (group) book of the signed-in user; gives its id. */
    fun makeGroupBook(title: String): Long {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        var bookId = 0L
        ApiHelper.makeBook(host, AccountManager.getAccountId(host), BookUpdateReq(0, title, null, "owner", 32, "DOY32", BookAccessType2.GROUP),
            false, { bookId = it }, { throw AssertionError(it) })
        await { bookId > 0 }
        return bookId
    }

    /** Turns the main looper until the condition holds (answers from the stand-ins come on it). */
    fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) {
                throw AssertionError("timed out")
            }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** What the Realtime Database stand-in holds at a path. */
    fun read(path: String): Any? {
        var value: Any? = "none"
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                value = snapshot.value
            }

            override fun onCancelled(error: DatabaseError) {
            }
        })
        await { value != "none" }
        return value
    }

    /** Lays the screen out as on a 1080x1920 phone, so its lists hold their rows. */
    fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** Taps the popup menu row that shows the text. */
    fun clickMenu(view: View, text: String): Boolean {
        if (view is BottomPopupMenuItem && text == view.findViewById<TextView>(R.id.tv_title).text.toString()) {
            return view.performClick()
        }
        return view is ViewGroup && (0 until view.childCount).any { clickMenu(view.getChildAt(it), text) }
    }
}
