/*
 * Calls ApiHelper's methods from a BaseActivity built for each test and checks what reaches their
 * callbacks. It checks results from BackendServer, error messages matched against the app's string
 * resources, and failures from servers that answer 500 or never answer. Every request goes through
 * call or done. These turn the main looper until a callback fires or 30 seconds pass, and return a
 * Result. The two network-failure tests point BASE_URL_PROPERTY at their own socket and call
 * BackendServer.start() in finally.
 */
package com.zennolix.doy.utils

import android.os.Looper
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.common.UserStatus2
import com.zennolix.doy.model2.BookAccessType2
import com.zennolix.doy.model2.BookCover2
import com.zennolix.doy.model2.BookRoleType2
import com.zennolix.doy.model2.DoyProfile
import com.zennolix.doy.model2.DoySnsProfile
import com.zennolix.doy.model2.DoyUser
import com.zennolix.doy.model2.Post2
import com.zennolix.doy.model2.PrintInfo
import com.zennolix.doy.network.request.BookUpdateReq
import com.zennolix.stubserver.BackendServer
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
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.SocketTimeoutException

/** ApiHelper as the screens call it, from a real BaseActivity, against the backend stand-in. */
@RunWith(AppTestRunner::class)
class ApiHelperTest {
    private lateinit var activity: BaseActivity

    @Before
    fun setUp() {
        BackendServer.reset()
        // A real BaseActivity is built because every ApiHelper call takes the activity as its
        // first argument.
        activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
    }

    /** Runs one call and turns the main looper until it answers through onGetData or onGetError. */
    private fun <T> call(request: (onGetData: (T) -> Unit, onGetError: (Throwable) -> Unit) -> Unit): Result<T> {
        // Stays null until a callback fires. The success value and the throwable are both kept in
        // a Result, so tests can assert on either.
        var answer: Result<T>? = null
        request({ answer = Result.success(it) }, { answer = Result.failure(it) })
        // The deadline is 30 seconds, longer than Readers.await's 20. Without an answer by then,
        // the test fails with "no answer" rather than hanging.
        val deadline = System.currentTimeMillis() + 30_000
        while (answer == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return answer ?: throw AssertionError("no answer")
    }

    /**
     * Adapts calls whose success callback takes no value, by reporting Unit.
     */
    private fun done(request: (onSuccess: () -> Unit, onGetError: (Throwable) -> Unit) -> Unit): Result<Unit> =
        call { ok, err -> request({ ok(Unit) }, err) }

    /**
     * The profile has a FIREBASE sns login and an EMAILLINK one ("sns-name"). signIn below looks
     * the account up by the EMAILLINK one.
     */
    private fun user(name: String) = DoyUser(
        0, 0,
        DoyProfile("uid-$name", 0L, UserStatus2.CREATED, name, "$name@example.com", null, "ko", null, null, null),
        DoySnsProfile("FIREBASE", "uid-$name", "token", "$name@example.com"),
        DoySnsProfile("EMAILLINK", "sns-$name", "token", "$name@example.com")
    )

    /**
     * getOrThrow rethrows the failure, so a failed sign-up fails the test at once.
     */
    private fun signUp(name: String): Long =
        call<Long> { ok, err -> ApiHelper.signUp(activity, user(name), false, ok, err) }.getOrThrow()

    private fun makeBook(owner: Long): Long = call<Long> { ok, err ->
        ApiHelper.makeBook(activity, owner, BookUpdateReq(0, "Our days", null, "owner", 32, "DOY32", BookAccessType2.GROUP), false, ok, err)
    }.getOrThrow()

    @Test
    fun anUnknownAccountSignsUpOnceAndIsThenFound() {
        // Before sign-up, signIn succeeds with null instead of calling the error callback.
        assertNull(call { ok, err -> ApiHelper.signIn(activity, "EMAILLINK", "sns-reader", false, ok, err) }.getOrThrow())
        val accountId = signUp("reader")
        assertTrue(accountId > 0)
        assertEquals(accountId, call { ok, err -> ApiHelper.signIn(activity, "EMAILLINK", "sns-reader", false, ok, err) }.getOrThrow()!!.userId)

        // A second sign-up of the same user must fail with the already-an-account message.
        val again = call<Long> { ok, err -> ApiHelper.signUp(activity, user("reader"), false, ok, err) }
        assertEquals(activity.getString(R.string.login_already_account), again.exceptionOrNull()!!.message)
    }

    @Test
    fun profileAndNickname() {
        // Account 999 was never made, so its profile lookup fails with no_user_profile.
        val noProfile = call { ok, err -> ApiHelper.getProfile(activity, 999L, false, ok, err) }
        assertEquals(activity.getString(R.string.no_user_profile), noProfile.exceptionOrNull()!!.message)

        val accountId = signUp("reader")
        assertEquals("reader", call { ok, err -> ApiHelper.getProfile(activity, accountId, false, ok, err) }.getOrThrow().nickname)
        val other = signUp("writer")
        // A free nickname gives true. "reader", already taken by the first account, gives false.
        assertTrue(call { ok, err -> ApiHelper.checkNickname(activity, other, "nobody", false, ok, err) }.getOrThrow())
        assertFalse(call { ok, err -> ApiHelper.checkNickname(activity, other, "reader", false, ok, err) }.getOrThrow())
    }

    @Test
    fun anInviteCodeLetsOneMemberInUntilItExpires() {
        val owner = signUp("owner")
        val bookId = makeBook(owner)
        val code = call<String> { ok, err -> ApiHelper.getInviteCode(activity, owner, bookId, false, ok, err) }.getOrThrow()
        val member = signUp("member")
        // Builds the uid from the account id, as "uid-" plus the number.
        val accept = { accountId: Long ->
            call { ok, err -> ApiHelper.acceptInvite(activity, accountId, "uid-$accountId", BookRoleType2.AUTHOR, code, "friend", false, ok, err) }
        }
        assertEquals("Our days", accept(member).getOrThrow().title)
        // The same member accepting the same code again gets already_invited_or_code_expired.
        assertEquals(activity.getString(R.string.already_invited_or_code_expired), accept(member).exceptionOrNull()!!.message)

        // With a lifetime of 0, even a new account that never joined gets the same message.
        BackendServer.setInviteLifetimeMillis(0)
        val late = signUp("late")
        assertEquals(activity.getString(R.string.already_invited_or_code_expired), accept(late).exceptionOrNull()!!.message)
    }

    @Test
    fun aPostOnABookCoverOrAMissingOneIsNotDeleted() {
        val accountId = signUp("writer")
        val missing = done { ok, err -> ApiHelper.deletePostById(activity, "no-such-post", accountId, false, ok, err) }
        assertEquals(activity.getString(R.string.no_post_or_invalid_request), missing.exceptionOrNull()!!.message)

        val now = System.currentTimeMillis()
        // The post has empty picture strings; only its id and owner matter here.
        val post = Post2("post-1", "uid-writer", "", "", 1000, 1000, "BASISPOINT", -1, now, now, null, 0, mutableListOf(), mutableListOf())
        done { ok, err -> ApiHelper.savePost(activity, accountId, post, false, ok, err) }.getOrThrow()
        val bookId = makeBook(accountId)
        // Putting post-1 on the book's front cover is what makes the delete below refused.
        done { ok, err -> ApiHelper.updateFrontFaceWithPost(activity, bookId, accountId, "post-1", "uid-writer", "", false, ok, err) }.getOrThrow()
        val onCover = done { ok, err -> ApiHelper.deletePostById(activity, "post-1", accountId, false, ok, err) }
        assertEquals(activity.getString(R.string.post_used_on_book_cover), onCover.exceptionOrNull()!!.message)
    }

    @Test
    fun noOrdersAndNoPrintInfoAreEmptyAnswers() {
        val accountId = signUp("reader")
        // A new account's order history is an empty list, not an error.
        assertTrue(call { ok, err -> ApiHelper.getOrderHistory(activity, accountId, 2026, false, ok, err) }.getOrThrow().isEmpty())
        val bookId = makeBook(accountId)
        // A book with no print info gives a null success.
        assertNull(call { ok, err -> ApiHelper.getPrintInfo(activity, bookId, accountId, false, ok, err) }.getOrThrow())
    }

    @Test
    fun theHomeListsComeFromTheCatalogue() {
        assertFalse(call { ok, err -> ApiHelper.getBanners2(activity, false, ok, err) }.getOrThrow().isEmpty())
        assertFalse(call { ok, err -> ApiHelper.getBestReviews(activity, false, ok, err) }.getOrThrow().isEmpty())
        assertFalse(call { ok, err -> ApiHelper.getStoreBooks(activity, false, ok, err) }.getOrThrow().isEmpty())
        // The today-top list needs an account, so a reader is signed up inline.
        assertFalse(call { ok, err -> ApiHelper.getTodayTop(activity, signUp("reader"), false, ok, err) }.getOrThrow().isEmpty())
    }

    @Test
    fun aServerErrorIsAFailureNotASuccessOrNoData() {
        // Port 0 lets the system pick a free loopback port.
        val failing = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Every path answers 500 with no body.
        failing.createContext("/") { it.sendResponseHeaders(500, -1); it.close() }
        failing.start()
        // The calls below rely on the base URL being read from this property when each call is
        // made.
        System.setProperty(BackendServer.BASE_URL_PROPERTY, "http://127.0.0.1:${failing.address.port}/")
        try {
            // Each call, including the two reads with nullable results, must fail with
            // server_response_code formatted with 500. A success gives a null message and fails
            // the comparison.
            listOf(
                done { ok, err -> ApiHelper.addStoreComment(activity, 9001, 1, "A good read", 4, false, ok, err) },
                done { ok, err -> ApiHelper.deleteStoreComment(activity, 1, 1, false, ok, err) },
                done { ok, err -> ApiHelper.deletePostById(activity, "post-1", 1, false, ok, err) },
                done { ok, err -> ApiHelper.updateBackFaceWithImage(activity, 1, 1, null, 0, false, ok, err) },
                done { ok, err -> ApiHelper.updateFrontFace(activity, 1, BookCover2(1), false, ok, err) },
                done { ok, err -> ApiHelper.updateFrontFaceWithPost(activity, 1, 1, "post-1", "uid-writer", "", false, ok, err) },
                done { ok, err -> ApiHelper.updatePrintInfo(activity, 1, PrintInfo(1, 32), false, ok, err) },
                done { ok, err -> ApiHelper.notifyNewChatMessage(activity, 1, "post-1", 1, "reader", 2, "", "hi", false, ok, err) },
                call<BookCover2?> { ok, err -> ApiHelper.getFrontFace(activity, 1, 1, false, ok, err) },
                call<PrintInfo?> { ok, err -> ApiHelper.getPrintInfo(activity, 1, 1, false, ok, err) }
            ).forEach { assertEquals(activity.getString(R.string.server_response_code, 500), it.exceptionOrNull()?.message) }
        } finally {
            failing.stop(0)
            BackendServer.start()
        }
    }

    @Test
    fun aServerThatNeverAnswersGivesTheTimeoutMessage() {
        // The socket is never accepted from, so the request connects but gets no answer. use
        // closes the socket afterward.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { silent ->
            System.setProperty(BackendServer.BASE_URL_PROPERTY, "http://127.0.0.1:${silent.localPort}/")
            try {
                val answer = call { ok, err -> ApiHelper.getBanners2(activity, false, ok, err) }
                // The expected text comes from ApiHelper.networkError itself, so the test follows
                // its wording for a timeout.
                assertEquals(ApiHelper.networkError(SocketTimeoutException()).message, answer.exceptionOrNull()!!.message)
            } finally {
                BackendServer.start()
            }
        }
    }
}
