/*
 * Feeds push messages into DoyFirebaseMessagingService by calling onMessageReceived with messages
 * built in receive. It then checks what RealmManager stored, the unread count on the home tab, the
 * system tray and the notifications list. Each test starts from a reset backend and home manager
 * and a newly signed-up reader. The message store for that reader's id is emptied before and after
 * each test. receive idles the main looper after delivery so UI updates land before the asserts,
 * and openList waits for MainActivity's home contents before it taps the icon.
 */
package com.zennolix.doy.push

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.RemoteMessage
import com.zennolix.doy.AppSteps
import com.zennolix.doy.AppTestRunner
import com.zennolix.doy.R
import com.zennolix.doy.TestUser
import com.zennolix.doy.TestUser.await
import com.zennolix.doy.activity.CouponActivity
import com.zennolix.doy.compose.ComposeActivity
import com.zennolix.doy.home.manager.HomeManager
import com.zennolix.doy.main.MainActivity
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model2.RealmManager
import com.zennolix.doy.order.OrderHistoryActivity2
import com.zennolix.stubserver.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Push messages: received by the messaging service, counted on the home tab, listed on the notifications screen. */
@RunWith(AppTestRunner::class)
class PushTest {
    /**
     * Messages are addressed to this id by default, and unread() counts for it.
     */
    private var accountId = 0L

    @Before
    fun signIn() {
        BackendServer.reset()
        HomeManager.instance.reset()
        TestUser.signUp("reader")
        accountId = AccountManager.getAccountId(RuntimeEnvironment.getApplication())
        // The store is emptied here and again in signOut, so every count starts from zero.
        RealmManager.instance.deleteAllPushMessages(accountId)
    }

    @After
    fun signOut() {
        RealmManager.instance.deleteAllPushMessages(accountId)
        FirebaseAuth.getInstance().signOut()
    }

    private fun receive(id: String, title: String, type: String, dataId: String = "", to: Long = accountId, sendDate: Long = 1000) {
        // Each message gets a fresh service built by Robolectric, so onCreate has run before
        // delivery.
        val service = Robolectric.setupService(DoyFirebaseMessagingService::class.java)
        // Data payload values are strings, so the account id and send date are converted.
        service.onMessageReceived(RemoteMessage.Builder("doy").setMessageId(id).setNotificationForTest(title, "body of $id")
            .addData("accountId", to.toString()).addData("type", type).addData("dataId", dataId)
            .addData("sendDate", sendDate.toString()).build())
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun unread() = RealmManager.instance.getUnreadPushMessageCount(accountId)

    @Test
    fun aPushIsStoredShownInTheTrayAndCountedOnTheHomeTab() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waiting for the count text shows the home tab has loaded before the push arrives, so the
        // text then updates to 1.
        await { main.findViewById<TextView>(R.id.tv_push)?.text?.isNotEmpty() == true }
        receive("m1", "A new template", "DAYTEMPLATE", "101")

        assertEquals(1L, unread())
        assertEquals("A new template", RealmManager.instance.getPushMessage("m1")!!.title)
        assertEquals(main.getString(R.string.unit_push_message, 1), main.findViewById<TextView>(R.id.tv_push).text.toString())
        val tray = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() requires exactly one tray notification, and its pending intent is expected to
        // open MainActivity.
        val opens = shadowOf(shadowOf(tray).allNotifications.single().contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)

        // the tray notification opens the notifications list
        val fromTray = Robolectric.buildActivity(MainActivity::class.java, opens).setup().get()
        // A MainActivity built from that intent is expected to go on to the notifications list.
        AppSteps.next(fromTray, NotificationActivity::class.java)
    }

    @Test
    fun pushesForAnotherAccountOrWithoutTitleOrWhileSignedOutAreDropped() {
        receive("m1", "For someone else", "FREE", to = accountId + 1)
        receive("m2", "", "FREE")
        receive("m3", "For anyone", "FREE", to = 0)
        // Only m3 is kept: m1 is for another account and m2 has no title. A recipient of 0 is
        // accepted while a reader is signed in.
        assertEquals(1L, unread())
        FirebaseAuth.getInstance().signOut()
        // Both the Firebase user and the app's account are signed out, so a push to 0 is no longer
        // stored.
        AccountManager.signOut(RuntimeEnvironment.getApplication())
        receive("m4", "After signing out", "FREE", to = 0)
        assertEquals(null, RealmManager.instance.getPushMessage("m4"))
    }

    /** The notifications list, opened from the home tab's push icon. */
    private fun openList(main: MainActivity): NotificationActivity {
        // the icon opens the list once the home contents are shown (tv_post), not only the unread count (tv_push)
        await { listOf(R.id.tv_push, R.id.tv_post).all { main.findViewById<TextView>(it)?.text?.isNotEmpty() == true } }
        main.findViewById<View>(R.id.iv_push_message_icon).performClick()
        val list = AppSteps.next(main, NotificationActivity::class.java)
        TestUser.layOut(list.window.decorView)
        return list
    }

    private fun row(list: Activity, position: Int): RecyclerView.ViewHolder {
        // A layout pass binds the holder first, and the !! fails if the position is still unbound.
        TestUser.layOut(list.window.decorView)
        return list.findViewById<RecyclerView>(R.id.rv_messages).findViewHolderForAdapterPosition(position)!!
    }

    @Test
    fun theListShowsUnreadFirstDeletesOneAndMarksAllReadOnLeaving() {
        // Both messages are unread, and the coupon, sent later at 2000, is expected at position 0.
        receive("old", "Shipped", "SHIPPED", sendDate = 1000)
        receive("new", "A coupon", "COUPONFIRED", sendDate = 2000)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = openList(main)
        val messages = list.findViewById<RecyclerView>(R.id.rv_messages)
        assertEquals(2, messages.adapter!!.itemCount)
        assertEquals("A coupon", row(list, 0).itemView.findViewById<TextView>(R.id.tv_title).text.toString())

        // Each row opens the screen for its type: the coupon screen for COUPONFIRED and the order
        // history for SHIPPED.
        row(list, 0).itemView.performClick()
        AppSteps.next(list, CouponActivity::class.java)
        row(list, 1).itemView.performClick()
        AppSteps.next(list, OrderHistoryActivity2::class.java)

        // a swipe deletes the message
        val swipe = RecyclerView::class.java.getDeclaredField("mItemDecorations").apply { isAccessible = true }
            .get(messages).let { (it as List<*>).filterIsInstance<ItemTouchHelper>().single() }
        // ItemTouchHelper attaches itself as an item decoration, so it is found in that private
        // list, and its private callback is called as a left swipe would call it.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(swipe)
        (callback as ItemTouchHelper.Callback).onSwiped(row(list, 0), ItemTouchHelper.LEFT)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, messages.adapter!!.itemCount)
        // Opening a row did not mark it read, so the message left still counts as unread.
        assertEquals(1L, unread())

        // back to the main screen, as from a screen above it
        list.finish()
        // Closing the list marks every stored message read.
        assertEquals(0L, unread())
    }

    @Test
    fun deleteAllInTheMoreMenuEmptiesTheList() {
        listOf("a", "b", "c").forEach { receive(it, "Message $it", "FREE") }
        val list = openList(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        list.findViewById<View>(R.id.btnMore).performClick()
        // Delete all is chosen from the dialog that the more button opens.
        AppSteps.clickInDialog(list.getString(R.string.notification_delete_all))
        TestUser.layOut(list.window.decorView)
        // After a layout pass no rows are bound, and the empty view shows.
        assertEquals(0, list.findViewById<RecyclerView>(R.id.rv_messages).childCount)
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.tv_empty).visibility)
    }

    @Test
    fun aDayTemplateInTheListOpensItsDialogAndThenTheEditorWithIt() {
        // The dataId "101" is expected back as the editor's template id.
        receive("t1", "Today's template", "DAYTEMPLATE", "101")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = openList(main)
        row(list, 0).itemView.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The write button is shown only once the dialog's contents are ready, so the click waits
        // for it.
        await { dialog.findViewById<View>(R.id.tv_write).visibility == View.VISIBLE }
        dialog.findViewById<View>(R.id.tv_write).performClick()

        assertTrue(list.isFinishing)
        // The list finishes with a result that Robolectric does not route, so it is handed to the
        // main screen, which then starts the editor. The default of 0 makes a missing extra fail.
        shadowOf(main).receiveResult(Intent(main, NotificationActivity::class.java), shadowOf(list).resultCode, shadowOf(list).resultIntent)
        val editor = shadowOf(main).nextStartedActivity
        assertEquals(ComposeActivity::class.java.name, editor.component!!.className)
        assertEquals(101L, editor.getLongExtra(ComposeActivity.PARAM_TEMPLATE_ID, 0))
    }
}
