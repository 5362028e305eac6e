/*
 * Checks the club screens, reached from the test launcher's list, through the app's own UI. The
 * screens covered are the club list, new club form and quick dialog, club detail and settings, the
 * member and book lists, book picking and read access. A test makes accounts and clubs through
 * ClubTestBase, then goes from screen to screen. open checks that each screen was started for a
 * result with the expected request code and builds it from that intent. Results are not passed
 * back by Robolectric, so the test delivers each one with receiveResult on the screen that asked.
 * Switching accounts with actAs between taps lets one test act first as the owner and then as a
 * reader against the same screens.
 */
package com.zennolix.doy.club

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import com.zennolix.doy.AppSteps
import com.zennolix.doy.AppTestRunner
import com.zennolix.doy.R
import com.zennolix.doy.TestMainActivity
import com.zennolix.doy.common.book.SelectBookActivity
import com.zennolix.doy.library.BookDetailActivity2
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model2.BookAccessType2
import com.zennolix.doy.network.request.BookUpdateReq
import com.zennolix.doy.repository.BookRepository
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.widget.BottomPopupMenuItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** Clubs, opened from the launcher list: make one, its detail and settings, and its books. */
@RunWith(AppTestRunner::class)
class ClubTest : ClubTestBase() {
    @Test
    fun aClubMadeOnTheNewClubScreenIsInMyClubList() {
        actAs(account("mina"))
        val list = openClubList().get()
        // A new account has no clubs, so the empty view shows once the list has loaded.
        await { list.findViewById<View>(R.id.layout_empty).visibility == View.VISIBLE }
        list.findViewById<View>(R.id.btn_new_club).performClick()
        val form = open<NewClubActivity>(list, 7001)

        val create = form.findViewById<View>(R.id.btn_next)
        val name = form.findViewById<EditText>(R.id.et_club_name)
        // The create button stays disabled while the name is empty or only blanks.
        assertFalse(create.isEnabled)
        name.setText("   ")
        assertFalse(create.isEnabled)
        name.setText("Readers")
        form.findViewById<EditText>(R.id.et_club_intro).setText("We read on Fridays.")
        create.performClick()
        await { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)

        // The request intent is matched to the form's earlier start by its component, so the
        // list's result handling runs and reloads the clubs.
        shadowOf(list).receiveResult(Intent(list, NewClubActivity::class.java), Activity.RESULT_OK, null)
        assertEquals("Readers", rowText(list, R.id.rv_clubs, R.id.tv_name))
        assertEquals(View.INVISIBLE, list.findViewById<View>(R.id.layout_empty).visibility)
    }

    @Test
    fun aClubMadeInTheQuickDialogIsInMyClubList() {
        actAs(account("mina"))
        val list = openClubList().get()
        list.findViewById<View>(R.id.btn_show_dialog).performClick()
        val dialog = awaitDialog(null)
        val create = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        val name = find(dialog.window!!.decorView, EditText::class.java)
        assertFalse(create.isEnabled)
        name.setText("  ")
        assertFalse(create.isEnabled)
        name.setText("Walkers")
        // The list updates on its own after the dialog, without a screen result; rowText waits
        // until a row shows.
        create.performClick()
        assertEquals("Walkers", rowText(list, R.id.rv_clubs, R.id.tv_name))
    }

    @Test
    fun theNextAccountSignedInDoesNotSeeTheClubsOfTheOneBefore() {
        // Made as mina, and the wait below makes sure her list really showed the club before she
        // signs out.
        readersClub()
        await { rows(openClubList().get(), R.id.rv_clubs).childCount == 1 }
        AccountManager.signOut(host)
        AppSteps.onWifi()
        AppSteps.signInWithEmailAndPassword("olga@example.com")
        val list = openClubList().get()
        await { list.findViewById<View>(R.id.layout_empty).visibility == View.VISIBLE }
        // Checks the adapter too, not just the empty view, so no row of mina's club is left over.
        assertEquals(0, rows(list, R.id.rv_clubs).adapter!!.itemCount)
    }

    @Test
    fun theMasterChangesTheSettingsAndDeletesTheClub() {
        readersClub()
        val listController = openClubList()
        val list = listController.get()
        await { rows(list, R.id.rv_clubs).childCount == 1 }
        rows(list, R.id.rv_clubs).getChildAt(0).performClick()
        val detail = open<ClubDetailActivity>(list, 7000)
        await { "Readers" == text(detail, R.id.tv_club_name) }
        assertEquals("mina", text(detail, R.id.tv_master))
        assertEquals(detail.getString(R.string.clubstatus_open), text(detail, R.id.tv_status))
        // The club was made during the test, so its creation date is today in ISO form.
        assertEquals(LocalDate.now().toString(), text(detail, R.id.tv_create_date))
        // The notice area is hidden while the club has no notice.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.layout_inform).visibility)

        detail.findViewById<View>(R.id.btnMore).performClick()
        menuItem(detail.getString(R.string.common_settings))
        val settings = open<ClubSettingActivity>(detail, 7103)
        val name = settings.findViewById<EditText>(R.id.et_club_name)
        await { "Readers" == name.text.toString() }
        name.setText("Night readers")
        settings.findViewById<EditText>(R.id.et_club_inform).setText("We meet at nine.")
        // The status spinner's item at index 1 turns out to be the closed status, as the check
        // after saving shows.
        settings.findViewById<Spinner>(R.id.spinner_status).setSelection(1)
        settings.findViewById<View>(R.id.btn_next).performClick()
        await { settings.isFinishing }
        // Passes on the settings screen's own result code, so the detail reacts to what the screen
        // reported.
        shadowOf(detail).receiveResult(Intent(detail, ClubSettingActivity::class.java), shadowOf(settings).resultCode, null)
        await { "Night readers" == text(detail, R.id.tv_club_name) }
        assertEquals("We meet at nine.", text(detail, R.id.tv_inform))
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.layout_inform).visibility)
        assertEquals(detail.getString(R.string.clubstatus_closed), text(detail, R.id.tv_status))

        detail.findViewById<View>(R.id.btnMore).performClick()
        menuItem(detail.getString(R.string.delete_club))
        val confirm = awaitDialog(null)
        assertEquals(detail.getString(R.string.confirm_delete_club, "Night readers"), message(confirm))
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { detail.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        // Pausing and resuming the list makes it load the clubs again, after which the deleted
        // club is gone.
        listController.pause().resume()
        await { list.findViewById<View>(R.id.layout_empty).visibility == View.VISIBLE }
    }

    @Test
    fun aMemberSeesTheClubWithoutItsMenuAndAQuitClosesIt() {
        val member = account("ray")
        val clubId = readersClub("ray")
        actAs(member)
        val detail = openDetail(clubId)
        await { "Readers" == text(detail, R.id.tv_club_name) }
        // Only the master gets the more menu, so for a member it is not laid out.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.btnMore).visibility)

        detail.findViewById<View>(R.id.layout_members).performClick()
        open<ClubMemberListActivity>(detail, 7102)
        shadowOf(detail).receiveResult(Intent(detail, ClubMemberListActivity::class.java), Activity.RESULT_OK,
            Intent().putExtra("param_quit_from_club", true))
        assertTrue(detail.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
    }

    @Test
    fun aClubThatIsGoneShowsTheReadError() {
        actAs(account("mina"))
        // No club was made, so id 42 does not exist and reading it fails.
        val detail = openDetail(42)
        val error = awaitDialog(null)
        assertEquals(detail.getString(R.string.no_club), message(error))
        // The books entry stays disabled when the club cannot be read.
        assertFalse(detail.findViewById<View>(R.id.layout_books).isEnabled)
    }

    @Test
    fun aMemberSharesOneOfHerBooksToTheClubAndStopsSharingIt() {
        val owner = account("olga")
        // olga is added as a member, and she is the one who shares her book.
        val clubId = readersClub("olga")
        actAs(owner)
        val bookId = makeBook(owner)
        val detail = openDetail(clubId)
        await { detail.findViewById<View>(R.id.layout_books).isEnabled }
        detail.findViewById<View>(R.id.layout_books).performClick()
        val books = open<ClubBookListActivity>(detail, 7101)
        await { books.findViewById<View>(R.id.share_button).visibility == View.VISIBLE }
        // The club has no books yet, so the empty view shows.
        assertEquals(View.VISIBLE, books.findViewById<View>(R.id.empty_view).visibility)

        books.findViewById<View>(R.id.share_button).performClick()
        val select = open<SelectBookActivity>(books, 7201)
        assertEquals("Our days", rowText(select, R.id.rv_books, R.id.tv_title))
        rows(select, R.id.rv_books).getChildAt(0).performClick()
        val confirm = awaitDialog(null)
        assertEquals(select.getString(R.string.confirm_share_book_to_club, "Our days"), message(confirm))
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { select.isFinishing }
        val picked = shadowOf(select).resultIntent
        // The picker returns the chosen book's id under "param_book_id"; 0 would mean it is
        // missing.
        assertEquals(bookId, picked.getLongExtra("param_book_id", 0))
        // Hands the picker's result and intent to the book list, which then shares the book and
        // shows it.
        shadowOf(books).receiveResult(Intent(books, SelectBookActivity::class.java), shadowOf(select).resultCode, picked)
        assertEquals("Our days", rowText(books, R.id.recycler_view, R.id.tv_title))
        assertEquals(View.INVISIBLE, books.findViewById<View>(R.id.empty_view).visibility)

        rows(books, R.id.recycler_view).getChildAt(0).findViewById<View>(R.id.btn_menu).performClick()
        menuItem(books.getString(R.string.unshare_book_from_club))
        val unshare = awaitDialog(confirm)
        assertEquals(books.getString(R.string.confirm_unshare_book_from_club, "Our days"), message(unshare))
        unshare.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { books.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }
        // The repository must agree that the club has no books left.
        assertTrue(call<List<*>> { ok, err -> BookRepository.fetchClubBooks(host, clubId, false, ok, err) }.isEmpty())
    }

    @Test
    fun readAccessDecidesWhetherAMemberOpensAClubBook() {
        val reader = account("ray")
        val owner = account("olga")
        val clubId = readersClub("ray", "olga")
        actAs(owner)
        val bookId = makeBook(owner)
        // Shares through the repository instead of the screens, since this test is about read
        // access only.
        call<Unit> { ok, err -> BookRepository.shareBook(host, clubId, bookId, false, { ok(Unit) }, err) }
        val books = Robolectric.buildActivity(ClubBookListActivity::class.java,
            Intent(host, ClubBookListActivity::class.java).putExtra("extra_club_id", clubId)).setup().get()
        assertEquals("Our days", rowText(books, R.id.recycler_view, R.id.tv_title))
        // The same row view is tapped later as both accounts; actAs only changes the stored
        // account, so the list is not built again.
        val book = rows(books, R.id.recycler_view).getChildAt(0)

        book.findViewById<View>(R.id.btn_menu).performClick()
        menuItem(books.getString(R.string.grant_read_access))
        val grant = awaitDialog(null)
        assertEquals(books.getString(R.string.confirm_grant_read_access, "Our days"), message(grant))
        grant.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val granted = awaitDialog(grant)
        assertEquals(books.getString(R.string.club_members_can_read_book, "Our days"), message(granted))
        // From here ray taps the book, so the access check is made for a member who does not own
        // it.
        actAs(reader)
        book.performClick()
        var opened: ShadowActivity.IntentForResult? = null
        // The detail is started for a result, so the test waits for it on the list's shadow and
        // keeps it.
        await { shadowOf(books).nextStartedActivityForResult?.also { opened = it } != null }
        assertEquals(BookDetailActivity2::class.java.name, opened!!.intent.component!!.className)
        assertEquals(7202, opened!!.requestCode)
        val book2 = Robolectric.buildActivity(BookDetailActivity2::class.java, opened!!.intent).setup().get()
        await { "Our days" == text(book2, R.id.tv_book_title) }

        actAs(owner)
        book.findViewById<View>(R.id.btn_menu).performClick()
        menuItem(books.getString(R.string.revoke_read_access))
        val revoke = awaitDialog(granted)
        revoke.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val revoked = awaitDialog(revoke)
        assertEquals(books.getString(R.string.club_master_can_read_book, "Our days"), message(revoked))
        actAs(reader)
        book.performClick()
        // Once access is revoked, ray's tap gives an error dialog instead of opening the book.
        assertEquals(books.getString(R.string.no_access_right_to_book), message(awaitDialog(revoked)))
    }

    /** Taps the club list in the launcher list and opens it. */
    private fun openClubList(): ActivityController<ClubListActivity> {
        val launcher = Robolectric.buildActivity(TestMainActivity::class.java).setup().get()
        val entries = launcher.findViewById<ListView>(android.R.id.list)
        // Launcher rows are maps, and this one's "title" is the list's full class name.
        val row = (0 until entries.count).first {
            ClubListActivity::class.java.name == (entries.getItemAtPosition(it) as Map<*, *>)["title"]
        }
        shadowOf(entries).performItemClick(row)
        // Returns the controller, not the activity, so a test can pause and resume the list.
        return Robolectric.buildActivity(ClubListActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
    }

    private fun openDetail(clubId: Long): ClubDetailActivity = Robolectric.buildActivity(ClubDetailActivity::class.java,
        Intent(host, ClubDetailActivity::class.java).putExtra("ClubId", clubId)).setup().get()

    /**
     * The book is made for the given owner and starts private; the call returns its id.
     */
    private fun makeBook(owner: Long): Long = call { ok, err ->
        ApiHelper.makeBook(host, owner, BookUpdateReq(0, "Our days", null, "olga", 32, "DOY32", BookAccessType2.PRIVATE), false, ok, err)
    }

    private fun menuItem(title: String) {
        // The bottom menu is a dialog, so the test waits until it is showing before searching it.
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Picks the menu item whose title text equals the wanted title; if none matches, find
        // throws.
        val item = find(ShadowDialog.getLatestDialog().window!!.decorView, BottomPopupMenuItem::class.java) {
            title == (it.findViewById<TextView>(R.id.tv_title)).text.toString()
        }
        item.performClick()
    }
}
