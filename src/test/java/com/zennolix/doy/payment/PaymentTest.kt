package com.zennolix.doy.payment

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.auth.FirebaseAuth
import com.zennolix.doy.R
import com.zennolix.doy.library.Readers
import com.zennolix.doy.library.Readers.await
import com.zennolix.stubserver.BackendServer
import com.zennolix.stubserver.PaymentService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** Ordering a printed book: the price of its pages, and a payment that does or does not go through. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    private lateinit var owner: Readers.Account
    private var bookId = 0L

    @Before
    fun aFortyPageBook() {
        BackendServer.reset()
        owner = Readers.signUp("owner")
        bookId = Readers.makeBook(owner, "Our days", shared = false, pages = 40)
    }

    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
    }

    /** Opens the payment screen, pays, answers its dialog and gives the result code. */
    private fun payOnce(): Int {
        val detail = Robolectric.buildActivity(Activity::class.java).setup().get()
        PaymentActivity.startActivityForResult(detail, bookId, 10015)
        val screen = Robolectric.buildActivity(PaymentActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val pay = screen.findViewById<View>(R.id.btn_pay)
        await { pay.isEnabled }
        // 32 pages come with the product, 8 more at 250 each
        assertEquals("14,000 won", screen.findViewById<TextView>(R.id.tv_price).text.toString())
        pay.performClick()
        await { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { screen.isFinishing }
        return shadowOf(screen).resultCode
    }

    private fun orders() = Readers.api.getOrderHistory(owner.id, Calendar.getInstance().get(Calendar.YEAR)).blockingFirst().body() ?: emptyList()

    @Test
    fun anUnpaidOrderIsCancelledAndAPaidOneIsRecorded() {
        assertEquals(Activity.RESULT_CANCELED, payOnce())
        assertEquals(0, orders().size)

        PaymentService.approveNextPayment()
        assertEquals(Activity.RESULT_OK, payOnce())
        assertEquals(listOf(bookId), orders().map { it.id })
    }
}
