/*
 * Drives the book cover screens against the backend server under Robolectric with native graphics.
 * Each test resets the server, signs up an owner with a book and launches the first screen from a
 * blank activity, then builds every following screen from the intent the previous one started.
 * Results the platform would pass between activities, a cropped gallery picture or a chosen post,
 * are delivered by hand, and the outcome is read back through the API.
 */
package com.zennolix.doy.cover

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.zennolix.doy.Config
import com.zennolix.doy.R
import com.zennolix.doy.activity.CoverActivity
import com.zennolix.doy.library.BookDetailActivity2
import com.zennolix.doy.library.Readers
import com.zennolix.doy.library.Readers.await
import com.zennolix.doy.model2.BookAccessType2
import com.zennolix.doy.model2.CoverPart
import com.zennolix.doy.model2.CoverType2
import com.zennolix.doy.network.request.BookUpdateReq
import com.zennolix.doy.newbook.BookTitleActivity
import com.zennolix.doy.network.request.UserProfileReq
import com.zennolix.doy.widget.BottomPopupMenuItem
import com.zennolix.stubserver.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.zennolix.doy.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The cover's parts (CoverActivity2): a back image, the front from a post, the front flap and the front designer. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CoverTest {
    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
    }

    /**
     * nextStartedActivity removes the intent it returns, so each started screen can be built from
     * it only once.
     */
    private inline fun <reified T : Activity> next(from: Activity): T =
        Robolectric.buildActivity(T::class.java, shadowOf(from).nextStartedActivity).setup().get()

    private fun confirm() {
        // The as? cast gives null for any other kind of dialog, so the wait keeps polling instead
        // of throwing.
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Depth-first search for the popup row with that title; any stops at the first match, so at
     * most one row is clicked, and false means no row matched.
     */
    private fun tapRow(view: View, text: String): Boolean =
        if (view is BottomPopupMenuItem && view.findViewById<TextView>(R.id.tv_title).text == text) view.performClick()
        else view is ViewGroup && (0 until view.childCount).any { tapRow(view.getChildAt(it), text) }

    /** Picks the part of the cover on the screen, which shows the part's actions. */
    private fun pick(screen: CoverActivity2, part: CoverPart) {
        val parts = screen.findViewById<RecyclerView>(R.id.rv_cover)
        // The list's view types are the parts' ids, so the part sits at the first position of that
        // type; first throws if the part is missing.
        val position = (0 until parts.adapter!!.itemCount).first { parts.adapter!!.getItemViewType(it) == part.id }
        parts.scrollToPosition(position)
        // The scrolled-to row is bound only after a layout pass, so its holder is awaited before
        // the preview is clicked.
        await { parts.findViewHolderForAdapterPosition(position) != null }
        parts.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.iv_preview).performClick()
    }

    /** Taps the photo button, chooses the gallery and hands the screen back a cropped picture of that size and colour. */
    private fun fromGallery(screen: Activity, button: Int, name: String, width: Int, height: Int, color: Int) {
        screen.findViewById<View>(button).performClick()
        // The photo button opens a popup menu dialog, whose gallery row is found by its text
        // through the dialog's window.
        assertTrue(tapRow(ShadowDialog.getLatestDialog().window!!.decorView, screen.getString(R.string.menu_editor_photo_gallery)))
        val cropping = shadowOf(screen).nextStartedActivityForResult
        val cropped = File(RuntimeEnvironment.getApplication().cacheDir, name)
        // Writes a real PNG of that size filled with one colour, so the screen has a picture it
        // can decode.
        cropped.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The crop screen never runs; its result, the file's Uri as data, goes back under the
        // intent it was started with.
        shadowOf(screen).receiveResult(cropping.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(cropped)))
    }

    @Test
    fun aTitleEditedOnTheTitleScreenIsSavedByTheDesignerWithAPhotoUnderIt() {
        BackendServer.reset()
        val owner = Readers.signUp("owner")
        val bookId = Readers.makeBookWithTitleCover(owner, "Our days")

        val library = Robolectric.buildActivity(Activity::class.java).setup().get()
        BookTitleActivity.startActivity(library, Config.CoverMode.EDIT, bookId)
        val titleScreen = next<BookTitleActivity>(library)
        val title = titleScreen.findViewById<EditText>(R.id.et_title)
        await { title.text.toString() == "Our days" }
        title.setText("Our summer")
        titleScreen.findViewById<View>(R.id.btn_next).performClick()
        // Next finishes the title screen at once and starts the designer, which must show the
        // edited title.
        assertTrue(titleScreen.isFinishing)
        val designer = next<CoverActivity>(titleScreen)
        assertEquals("Our summer", designer.findViewById<TextView>(R.id.tvCoverTitle).text.toString())

        designer.findViewById<View>(R.id.layoutEditPhoto).performClick()
        designer.findViewById<View>(R.id.layoutTitleImage).performClick()
        // the photo button takes a tap a second after the last one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        fromGallery(designer, R.id.imgTitleImageAttach, "front.png", 383, 298, Color.GREEN)
        designer.findViewById<View>(R.id.layoutNext).performClick()
        await { designer.isFinishing }
        // The saved front face is read back for the owner: the new title, the title-with-image
        // type and an uploaded image URL.
        val front = Readers.api.getFrontFace(bookId, owner.id).blockingFirst().body()!!
        assertEquals("Our summer", front.title.text)
        assertEquals(CoverType2.TITLEIMAGE, front.coverType)
        assertTrue(front.image!!.url.isNotEmpty())
    }

    @Test
    fun theOwnerSetsTheBackImageTheFrontFromAPostTheFlapAndDesignsTheFront() {
        BackendServer.reset()
        val owner = Readers.signUp("owner")
        val bookId = Readers.makeBookWithTitleCover(owner, "Our days")
        val api = Readers.api
        // Gives the book an account name and the owner a profile picture served by the backend
        // server, so the front flap has both to show.
        api.editBookInfo(bookId, owner.id, BookUpdateReq(bookId, null, null, null, "@owner", null, null, null, null, null)).blockingFirst()
        api.setUserProfile(owner.id, UserProfileReq(null, null, null, BackendServer.start() + "stub-images/90caf9.png", null)).blockingFirst()
        Readers.writePost(owner, "p1", System.currentTimeMillis())

        val library = Robolectric.buildActivity(Activity::class.java).setup().get()
        BookDetailActivity2.startActivityForResult(library, bookId, 10014)
        val detail = Robolectric.buildActivity(BookDetailActivity2::class.java, shadowOf(library).nextStartedActivity).setup().get()
        await { detail.bookDetail != null }
        detail.findViewById<View>(R.id.btn_edit_cover).performClick()
        val cover = next<CoverActivity2>(detail)
        // Waits until the cover list holds at least four items before any part is picked.
        await { cover.findViewById<RecyclerView>(R.id.rv_cover).adapter!!.itemCount >= 4 }

        // the back: a picture from the gallery, cropped
        pick(cover, CoverPart.BACKFACE)
        fromGallery(cover, R.id.btn_back_image, "back.png", 100, 140, Color.BLUE)
        // The back image is saved in the background, so the server is polled until the back face's
        // URL names the uploaded file.
        await { api.getBackface(bookId, owner.id).blockingFirst().body()?.image?.url?.contains("back1") == true }

        // the front: one of my posts
        pick(cover, CoverPart.FRONTFACE)
        cover.findViewById<View>(R.id.btn_select_post).performClick()
        val choosing = shadowOf(cover).nextStartedActivityForResult
        val myPosts = Robolectric.buildActivity(SelectMyPostActivity::class.java, choosing.intent).setup().get()
        val posts = myPosts.findViewById<RecyclerView>(R.id.rv_posts)
        // Waits for a row with a click listener and picks the first one; the front-face check
        // below expects it to be p1.
        await { (0 until posts.childCount).any { posts.getChildAt(it).hasOnClickListeners() } }
        (0 until posts.childCount).map { posts.getChildAt(it) }.first { it.hasOnClickListeners() }.performClick()
        confirm()
        await { myPosts.isFinishing }
        // The chosen post reaches the cover screen as the selection screen's own result code and
        // intent.
        shadowOf(cover).receiveResult(choosing.intent, shadowOf(myPosts).resultCode, shadowOf(myPosts).resultIntent)
        await { api.getFrontFace(bookId, owner.id).blockingFirst().body()?.postId == "p1" }

        // the front flap: my picture and SNS account on it
        pick(cover, CoverPart.FRONTFLAP)
        cover.findViewById<View>(R.id.btn_edit_front_flap).performClick()
        // Waits for the flap dialog with its avatar switch enabled before either switch is turned
        // on.
        await { ShadowDialog.getLatestDialog() is FrontFlapModal && ShadowDialog.getLatestDialog().findViewById<View>(R.id.switch_avatar).isEnabled }
        val flap = ShadowDialog.getLatestDialog()
        flap.findViewById<SwitchCompat>(R.id.switch_avatar).isChecked = true
        flap.findViewById<SwitchCompat>(R.id.switch_sns_account).isChecked = true
        flap.findViewById<View>(R.id.tv_done).performClick()
        // Both choices must be stored in the book's print info as the avatar and account flags.
        await { api.getPrintInfo(bookId, owner.id).blockingFirst().body()?.let { it.avatarAtWing && it.snsIdAtWing } == true }

        // the front designer: saving makes a title cover again, with the book's title
        pick(cover, CoverPart.FRONTFACE)
        cover.findViewById<View>(R.id.btn_open_editor).performClick()
        val designing = shadowOf(cover).nextStartedActivityForResult
        val designer = Robolectric.buildActivity(CoverActivity::class.java, designing.intent).setup().get()
        // The designer opens on the book's title, not on the post the front was made from.
        assertEquals("Our days", designer.findViewById<TextView>(R.id.tvCoverTitle).text.toString())
        designer.findViewById<View>(R.id.layoutNext).performClick()
        await { designer.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(designer).resultCode)
        val front = api.getFrontFace(bookId, owner.id).blockingFirst().body()!!
        // Saving the designer without a photo turns the post front back into a title-only cover.
        assertEquals(CoverType2.TITLEONLY, front.coverType)
        assertEquals("Our days", front.title.text)
    }
}
