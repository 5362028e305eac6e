package com.zennolix.doy.library

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.google.firebase.auth.FirebaseAuth
import com.zennolix.doy.R
import com.zennolix.doy.library.Readers.await
import com.zennolix.doy.model2.BookCover2
import com.zennolix.doy.model2.CoverType2
import com.zennolix.stubserver.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The book's settings (BookSettingActivity): a new title is saved and the front cover follows it. */
@RunWith(RobolectricTestRunner::class)
class BookSettingTest {
    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
    }

    @Test
    fun aNewTitleIsSavedOnTheBookAndItsFrontCover() {
        BackendServer.reset()
        val owner = Readers.signUp("owner")
        val bookId = Readers.makeBook(owner, "Our days", shared = false)
        Readers.api.updateCover2(owner.id, BookCover2(bookId, CoverType2.TITLEONLY).apply { title.text = "Our days" }).blockingFirst()

        val detail = Robolectric.buildActivity(Activity::class.java).setup().get()
        BookSettingActivity.startActivityForResult(detail, bookId, 4002)
        val screen = Robolectric.buildActivity(BookSettingActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val title = screen.findViewById<EditText>(R.id.et_title)
        val save = screen.findViewById<View>(R.id.btn_next)
        await { title.text.toString() == "Our days" && save.isEnabled }

        title.setText("Summer days")
        save.performClick()
        await { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("Summer days", Readers.api.getBookDetail3(bookId, owner.id).blockingFirst().title)
        assertEquals("Summer days", Readers.api.getFrontFace(bookId, owner.id).blockingFirst().body()!!.title.text)
    }
}
