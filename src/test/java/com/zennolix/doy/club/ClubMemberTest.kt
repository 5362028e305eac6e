/*
 * Checks the club members screen, ClubMemberListActivity, both as the club's master and as a plain
 * member. Each test makes accounts and a club through the repository helpers of ClubTestBase, then
 * builds the screen directly with the club id, as the club detail would. Steps run through the
 * screen's buttons and dialogs. The outcome is checked on the screen, in its finishing result, and
 * by asking BookRepository for the members or clubs. Dialogs come one after another, so each
 * awaitDialog is given the one before it and waits for a new one.
 */
package com.zennolix.doy.club

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.zennolix.doy.AppTestRunner
import com.zennolix.doy.R
import com.zennolix.doy.model.ClubMember
import com.zennolix.doy.model.ClubRole
import com.zennolix.doy.repository.BookRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A club's members screen, opened as the club's detail opens it: the master's and a member's jobs. */
@RunWith(AppTestRunner::class)
class ClubMemberTest : ClubTestBase() {
    @Test
    fun theMasterRenamesHerselfAddsAndRemovesMembersAndHandsTheClubOver() {
        // Both accounts exist first, because readersClub only adds members whose accounts are
        // already made; sue is left out of the club here.
        account("ray")
        account("sue")
        val clubId = readersClub("ray")
        val members = openMembers(clubId)
        // The top of the screen shows the viewer's own member, and the club is made by mina.
        await { "mina" == text(members, R.id.tv_nickname) }
        assertEquals(members.getString(R.string.clubrole_master), text(members, R.id.tv_role))
        // The master cannot quit the club, so the quit button is not laid out at all.
        assertEquals(View.GONE, members.findViewById<View>(R.id.btn_quit).visibility)
        assertEquals(View.VISIBLE, members.findViewById<View>(R.id.add_button).visibility)
        // The list under the viewer's own row holds the other members, here only ray.
        assertEquals("ray", rowText(members, R.id.recycler_view, R.id.tv_nickname))

        members.findViewById<View>(R.id.btn_nickname).performClick()
        // The rename dialog is a platform AlertDialog, not the androidx one that awaitDialog
        // returns.
        val nickname = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        find(nickname.window!!.decorView, EditText::class.java).setText("Mina")
        nickname.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { "Mina" == text(members, R.id.tv_nickname) }

        members.findViewById<View>(R.id.add_button).performClick()
        val add = awaitDialog(null)
        find(add.window!!.decorView, EditText::class.java).setText("sue")
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The screen is not checked here; the repository must report three members: mina, ray and
        // sue.
        await { call<List<ClubMember>> { ok, err -> BookRepository.getMembers(host, clubId, false, ok, err) }.size == 3 }

        rows(members, R.id.recycler_view).getChildAt(0).findViewById<View>(R.id.btn_remove).performClick()
        // Passing the add dialog makes the wait skip it and wait for the confirmation shown after
        // it.
        val remove = awaitDialog(add)
        assertEquals(members.getString(R.string.confirm_remove_club_member, "ray"), message(remove))
        remove.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After ray is removed, sue moves up to the first row and is the only one left.
        await { "sue" == rowText(members, R.id.recycler_view, R.id.tv_nickname) }
        assertEquals(1, rows(members, R.id.recycler_view).adapter!!.itemCount)

        // Handing the club to the one remaining row, sue, needs just one confirmation.
        rows(members, R.id.recycler_view).getChildAt(0).findViewById<View>(R.id.btn_delegate).performClick()
        awaitDialog(remove).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { members.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(members).resultCode)
        // The detail screen that opened this one learns from this extra that the master has
        // changed.
        assertTrue(shadowOf(members).resultIntent.getBooleanExtra("param_delegate_master", false))
        val roles = call<List<ClubMember>> { ok, err -> BookRepository.getMembers(host, clubId, false, ok, err) }
            .associate { it.nickname to it.roleType }
        assertEquals(mapOf("Mina" to ClubRole.MEMBER, "sue" to ClubRole.MASTER), roles)
    }

    @Test
    fun aMemberQuitsTheClub() {
        val member = account("ray")
        val clubId = readersClub("ray")
        // Everything from here on is done as ray, a plain member of mina's club.
        actAs(member)
        val members = openMembers(clubId)
        await { "ray" == text(members, R.id.tv_nickname) }
        assertEquals("mina", rowText(members, R.id.recycler_view, R.id.tv_nickname))
        // A member gets INVISIBLE rather than GONE for the add button, so the layout keeps its
        // space.
        assertEquals(View.INVISIBLE, members.findViewById<View>(R.id.add_button).visibility)
        // A member cannot remove others, so the remove button in mina's row is not laid out.
        assertEquals(View.GONE, rows(members, R.id.recycler_view).getChildAt(0).findViewById<View>(R.id.btn_remove).visibility)

        members.findViewById<View>(R.id.btn_quit).performClick()
        awaitDialog(null).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { members.isFinishing }
        // The extra tells the detail screen that the viewer has left the club.
        assertTrue(shadowOf(members).resultIntent.getBooleanExtra("param_quit_from_club", false))
        // After quitting, ray belongs to no club at all.
        assertTrue(call<List<*>> { ok, err -> BookRepository.getClubs(host, false, ok, err) }.isEmpty())
    }

    @Test
    fun addingANicknameNoOneHasShowsTheError() {
        // Made with no members, since only the add dialog's error matters.
        val clubId = readersClub()
        val members = openMembers(clubId)
        // The add button becomes visible only once the screen knows the viewer is the master.
        await { members.findViewById<View>(R.id.add_button).visibility == View.VISIBLE }
        members.findViewById<View>(R.id.add_button).performClick()
        val add = awaitDialog(null)
        find(add.window!!.decorView, EditText::class.java).setText("nobody")
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The error comes as a new dialog shown after the add dialog.
        assertEquals(members.getString(R.string.no_such_nickname), message(awaitDialog(add)))
    }

    /**
     * Built with the "ClubId" extra directly, not through the detail screen, so no request code is
     * involved.
     */
    private fun openMembers(clubId: Long): ClubMemberListActivity = Robolectric.buildActivity(ClubMemberListActivity::class.java,
        Intent(host, ClubMemberListActivity::class.java).putExtra("ClubId", clubId)).setup().get()
}
