package com.zennolix.doy.library

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.zennolix.doy.R
import com.zennolix.doy.library.Readers.await
import com.zennolix.doy.model2.BookRoleType2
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
import org.robolectric.shadows.ShadowDialog

/** The members of a shared book (BookMemberActivity): my nickname and leaving; the owner's roles and removing. */
@RunWith(RobolectricTestRunner::class)
class BookMemberTest {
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

    private fun open(isOwner: Boolean): BookMemberActivity {
        val detail = Robolectric.buildActivity(Activity::class.java).setup().get()
        BookMemberActivity.startActivityForResult(detail, bookId, "Our days", isOwner, true, 10016)
        return Robolectric.buildActivity(BookMemberActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
    }

    private fun memberOnServer() = Readers.api.getShareBookMembers(bookId, owner.id).blockingFirst().find { it.userId == member.id }

    @Test
    fun aMemberRenamesThemselvesAndLeavesTheBook() {
        val screen = open(isOwner = false)
        await { screen.findViewById<BookMemberPanel>(R.id.panel_book_member).me?.name == "friend" }

        screen.findViewById<View>(R.id.btn_edit_nickname).performClick()
        val input = ShadowDialog.getLatestDialog() as AlertDialog
        (shadowOf(input).view as EditText).setText("pal")
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { memberOnServer()?.name == "pal" }

        screen.findViewById<View>(R.id.btn_quit).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { screen.isFinishing }
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("quit_from_book", false))
        assertEquals(null, memberOnServer())
    }

    @Test
    fun theOwnerMakesAMemberEditorAndTakesThemOut() {
        Readers.use(owner)
        val screen = open(isOwner = true)
        val list = screen.findViewById<RecyclerView>(R.id.rv_members)
        await { list.adapter!!.itemCount == 1 && list.childCount == 1 }

        list.getChildAt(0).findViewById<View>(R.id.btn_editing_role).performClick()
        await { memberOnServer()?.roleType == BookRoleType2.EDITOR }

        await { list.childCount == 1 }
        list.getChildAt(0).findViewById<View>(R.id.btn_kick_out).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { memberOnServer() == null && list.adapter!!.itemCount == 0 }
    }
}
