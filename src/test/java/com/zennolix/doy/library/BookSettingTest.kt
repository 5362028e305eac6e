/*
 * Drives BookSettingActivity against BackendServer: an owner's private book with a title-only
 * cover is opened in the settings screen. The test edits every field, picks a binding and saves.
 * It then reads the book detail, print info and front cover back through the API, and each must
 * carry the new values.
 */
package com.zennolix.doy.library

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.google.firebase.auth.FirebaseAuth
import com.zennolix.doy.R
import com.zennolix.doy.library.Readers.await
import com.zennolix.doy.model2.BookBindingType2
import com.zennolix.stubserver.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.zennolix.doy.AppTestRunner
import org.robolectric.Shadows.shadowOf

/** The book's settings (BookSettingActivity): title, subtitle, author, intro and binding are saved; the front cover follows the title. */
@RunWith(AppTestRunner::class)
class BookSettingTest {
    @After
    fun signOut() {
        // Signs Firebase out after each test, so the next test does not start as this test's user.
        FirebaseAuth.getInstance().signOut()
    }

    @Test
    fun theSettingsAreSavedOnTheBookItsPrintInfoAndTheFrontCoverFollowsTheTitle() {
        BackendServer.reset()
        val owner = Readers.signUp("owner")
        val bookId = Readers.makeBookWithTitleCover(owner, "Our days")

        val detail = Robolectric.buildActivity(Activity::class.java).setup().get()
        BookSettingActivity.startActivityForResult(detail, bookId, 4002)
        val screen = Robolectric.buildActivity(BookSettingActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val title = screen.findViewById<EditText>(R.id.et_title)
        val save = screen.findViewById<View>(R.id.btn_next)
        // Waits for the loaded title and an enabled save button, so the edits below replace the
        // loaded values.
        await { title.text.toString() == "Our days" && save.isEnabled }

        title.setText("Summer days")
        screen.findViewById<EditText>(R.id.et_subtitle).setText("By the sea")
        screen.findViewById<EditText>(R.id.et_author).setText("Mina")
        screen.findViewById<EditText>(R.id.et_intro).setText("Our summer")
        // a 32-page book may be saddle-stitched (no flap), besides glued with or without one (the default: with)
        screen.findViewById<Spinner>(R.id.spinner_binding).setSelection(0)
        save.performClick()
        // The screen finishing is the only sign that the save completed. Readers.await times out
        // after 20 seconds.
        await { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val book = Readers.api.getBookDetail3(bookId, owner.id).blockingFirst()
        // The four fields are compared as one list, so a failure shows all of them at once.
        assertEquals(listOf("Summer days", "By the sea", "Mina", "Our summer"), listOf(book.title, book.subTitle, book.author, book.introText))
        val print = Readers.api.getPrintInfo(bookId, owner.id).blockingFirst().body()!!
        // Spinner position 0 must be stored as saddle stitching with no cover wing, compared as
        // one pair.
        assertEquals(BookBindingType2.SADDLE_STITCH_BINDING_VERT to false, print.bookBindingType to print.coverWing)
        // Only the book's title was edited, yet the front cover's title must now read "Summer
        // days".
        assertEquals("Summer days", Readers.api.getFrontFace(bookId, owner.id).blockingFirst().body()!!.title.text)
    }
}
