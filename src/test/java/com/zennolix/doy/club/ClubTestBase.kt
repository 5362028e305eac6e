/*
 * Gives the club tests a shared setup and a set of helpers for talking to a local backend and
 * driving screens. setUp clears the backend, marks the club cache dirty, signs in to Firebase and
 * builds the host activity, which serves as the context for every repository call. call turns the
 * repository's callback-style methods into plain returns by turning the main looper until an
 * answer arrives. The other waiting helpers work the same way through await. Accounts come from
 * account, and actAs stores the id the app acts as, so a test makes accounts first and switches
 * between them before its steps.
 */
package com.zennolix.doy.club

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.zennolix.doy.cache.ClubCacheHolder
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.common.UserStatus2
import com.zennolix.doy.model.ClubRole
import com.zennolix.doy.model.ClubSummary
import com.zennolix.doy.model2.DoyProfile
import com.zennolix.doy.model2.DoySnsProfile
import com.zennolix.doy.model2.DoyUser
import com.zennolix.doy.repository.BookRepository
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.stubserver.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

/**
 * What the club tests share: accounts made on the backend stand-in, the account the app acts as,
 * clubs and members made through the app's repository, and waiting for the screens.
 */
abstract class ClubTestBase {
    protected lateinit var host: BaseActivity

    @Before
    fun setUp() {
        BackendServer.reset()
        // Marked dirty so that club data cached by an earlier test is not shown in this one.
        ClubCacheHolder.get().isDirty = true
        FirebaseAuth.getInstance().signInWithEmailAndPassword("reader@example.com", "secret1")
        host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
    }

    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
    }

    /** Opens the screen that from asked for with the request code. */
    protected inline fun <reified A : Activity> open(from: Activity, requestCode: Int): A {
        // Takes the next intent started for a result, so each call consumes one started screen, in
        // the order they were started.
        val started: ShadowActivity.IntentForResult = shadowOf(from).nextStartedActivityForResult
        assertEquals(A::class.java.name, started.intent.component!!.className)
        assertEquals(requestCode, started.requestCode)
        return Robolectric.buildActivity(A::class.java, started.intent).setup().get()
    }

    /**
     * Signs the name up through ApiHelper with its own uid and e-mail, and returns the new
     * account's id.
     */
    protected fun account(name: String): Long = call { ok, err ->
        ApiHelper.signUp(host, DoyUser(0, 0,
            DoyProfile("uid-$name", 0L, UserStatus2.CREATED, name, "$name@example.com", null, "ko", null, null, null),
            DoySnsProfile("FIREBASE", "uid-$name", "token", "$name@example.com"),
            DoySnsProfile("EMAILLINK", "sns-$name", "token", "$name@example.com")), false, ok, err)
    }

    protected fun actAs(accountId: Long) {
        // commit writes before it returns, so a request made right after already uses the new
        // account id.
        host.getSharedPreferences("DoyUser", Context.MODE_PRIVATE).edit().putLong("accountId", accountId).commit()
    }

    protected fun makeClub(name: String): Long {
        call<Unit> { ok, err -> BookRepository.createClub(host, name, "", false, { ok(Unit) }, err) }
        // createClub hands back no id, so the club is looked up by name in the list; with
        // duplicate names the first match wins.
        return call<List<ClubSummary>> { ok, err -> BookRepository.getClubs(host, false, ok, err) }.first { it.name == name }.id
    }

    /** As mina, makes the club "Readers" with the members named (their accounts made already); returns its id. */
    protected fun readersClub(vararg members: String): Long {
        actAs(account("mina"))
        val clubId = makeClub("Readers")
        members.forEach { addMember(clubId, it) }
        return clubId
    }

    protected fun addMember(clubId: Long, nickname: String) = call<Unit> { ok, err ->
        BookRepository.addMember(host, clubId, nickname, ClubRole.MEMBER, false, { ok(Unit) }, err)
    }

    /** Runs one call and turns the main looper until it answers; a failure fails the test. */
    protected fun <T> call(request: (onGetData: (T) -> Unit, onGetError: (Throwable) -> Unit) -> Unit): T {
        var answer: Result<T>? = null
        // Either callback stores a Result, so await below ends on success or failure alike.
        request({ answer = Result.success(it) }, { answer = Result.failure(it) })
        await { answer != null }
        // getOrThrow throws the error that was passed in, so the test fails on it.
        return answer!!.getOrThrow()
    }

    /**
     * Searches depth first, starting with view itself, for the first view of type for which
     * matches is true.
     */
    protected fun <V : View> find(view: View, type: Class<V>, matches: (V) -> Boolean = { true }): V {
        if (type.isInstance(view) && matches(type.cast(view)!!)) {
            return type.cast(view)!!
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                // A subtree with no match throws, and runCatching swallows that so the search goes
                // on; a match returns out of find itself.
                runCatching { return find(view.getChildAt(i), type, matches) }
            }
        }
        throw NoSuchElementException(type.simpleName)
    }

    protected fun awaitDialog(previous: Dialog?): AlertDialog {
        await {
            val latest = ShadowDialog.getLatestDialog()
            // Compared by identity, so a test waits for a dialog newer than the one it already
            // handled; a hidden one does not count.
            latest is AlertDialog && latest !== previous && latest.isShowing
        }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    protected fun message(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    protected fun rows(activity: Activity, list: Int) = activity.findViewById<RecyclerView>(list)

    /** The text of the first row of the list, once it shows one. */
    protected fun rowText(activity: Activity, list: Int, id: Int): String {
        await { rows(activity, list).childCount > 0 }
        return rows(activity, list).getChildAt(0).findViewById<TextView>(id).text.toString()
    }

    protected fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Keeps turning the main looper until condition holds; after 20,000 ms it fails with "timed
     * out".
     */
    protected fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) {
                throw AssertionError("timed out")
            }
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives work on other threads, such as network replies, time to post
            // results back to the main looper.
            Thread.sleep(5)
        }
    }
}
