/*
 * Drives the postcard screens against the stub backend. Each test opens a screen from a host
 * BaseActivity, builds it with Robolectric from the intent the host recorded, and hands results
 * back with receiveResult. The compose screen fills front and back sides from the writer's posts
 * through a post picker and can open a side's post in the editor; saving stores the sides as book
 * pages and takes the front's thumbnail. The rename and print settings screens save what they show
 * and read it back when opened again. Every test starts with a reset backend, a freshly signed-up
 * writer and a postcard named "Summer" with no stored pages.
 */
package com.zennolix.doy.goods;

import static com.zennolix.doy.AppSteps.await;
import static com.zennolix.doy.AppSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.zennolix.book.BookPage;
import com.zennolix.doy.AppSteps;
import com.zennolix.doy.AppTestRunner;
import com.zennolix.doy.DoyDatabaseManager;
import com.zennolix.doy.R;
import com.zennolix.doy.TestUser;
import com.zennolix.doy.common.BaseActivity;
import com.zennolix.doy.compose.ComposeActivity;
import com.zennolix.doy.cover.SelectMyPostActivity;
import com.zennolix.doy.model.AccountManager;
import com.zennolix.doy.postcard.Postcard;
import com.zennolix.doy.repository.BookRepository;
import com.zennolix.page.PostListItem;
import com.zennolix.stubserver.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import kotlin.Unit;

/** A postcard of the signed-in account (bought in the shop): its two sides, its name and its print settings. */
@RunWith(AppTestRunner.class)
public class PostcardTest {
    /**
     * The request code the host starts each screen with; started() checks that it comes back
     * unchanged.
     */
    private static final int REQUEST = 1;

    private BaseActivity host;
    private String uid;
    /**
     * The id addPostcard returns; every screen and every read in these tests uses it.
     */
    private long postcardId;

    @Before
    public void signedInWithAPostcard() {
        BackendServer.reset();
        DoyDatabaseManager.getInstance();
        FirebaseDatabase.getInstance().getReference().setValue(null); // posts an earlier test saved for the same writer
        uid = TestUser.INSTANCE.signUp("writer");
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        postcardId = BackendServer.addPostcard(AccountManager.getAccountId(host), "Summer");
        // Called with no ids, it stores an empty page list.
        storePages(); // the database stand-in keeps an earlier test's pages under the same id
    }

    @After
    public void signOut() {
        // Ends the session that signUp opened in the setup.
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPostcardOfTwoChosenPostsOneEditedIsSavedWithTheFrontsNewThumbnail() {
        // The two posts get different times. The picker's first row turns out to be "forest", the
        // later one, as the asserts below show.
        TestUser.INSTANCE.savePost("sea", 1000L);
        TestUser.INSTANCE.savePost("forest", 2000L);
        ComposePostcardActivity compose = openCompose();
        // The picker is started with request code 12001 for the front side and 12002 for the back
        // side.
        choosePost(compose, R.id.front_side, 0, 12001);
        choosePost(compose, R.id.back_side, 1, 12002);
        assertEquals("forest", side(compose, R.id.front_side).getPostListItem().getPostId());
        assertEquals("sea", side(compose, R.id.back_side).getPostListItem().getPostId());

        // the front's post gets another paper colour in the editor
        tap(side(compose, R.id.front_side).findViewById(R.id.btn_preview));
        ShadowActivity.IntentForResult toEditor = shadowOf(compose).getNextStartedActivityForResult();
        // Previewing the front side opens the editor with request code 12101.
        assertEquals(12101, toEditor.requestCode);
        ComposeActivity editor = Robolectric.buildActivity(ComposeActivity.class, toEditor.intent).setup().get();
        // The editor's controls are touched only once layout_gray has three children.
        await(() -> ((android.view.ViewGroup) editor.findViewById(R.id.layout_gray)).getChildCount() == 3);
        editor.findViewById(R.id.btn_bg_color).performClick();
        RecyclerView colors = editor.findViewById(R.id.rv_color);
        // Waits until the colour list has at least three rows, so that index 2 exists.
        await(() -> colors.getChildCount() > 2);
        colors.getChildAt(2).performClick();
        editor.findViewById(R.id.veil).performClick();
        editor.findViewById(R.id.btn_save).performClick();
        await(editor::isFinishing);
        // Only the editor's result code is handed back; the data intent is null.
        shadowOf(compose).receiveResult(toEditor.intent, shadowOf(editor).getResultCode(), null);
        // The thumbnail URL that the editor's save wrote to the database. The front side must take
        // up this value once the result is handled.
        String edited = (String) TestUser.INSTANCE.read("doy_posts/" + uid + "/forest/thumbnailUrl");
        await(() -> edited.equals(side(compose, R.id.front_side).getPostListItem().getThumbnailUrl()));

        // Next stores the sides in the order front, back, and the postcard's thumbnail becomes the
        // edited front's.
        tap(compose.findViewById(R.id.btn_next));
        await(compose::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(compose).getResultCode());
        assertEquals(List.of("forest", "sea"), pagePosts());
        assertEquals(edited, fetchPostcard().getThumbnailUrl());
    }

    @Test
    public void cancelLeavesChosenSidesUnsavedAndReportsAChangeOnlyWhenASidesPostWasEdited() {
        TestUser.INSTANCE.savePost("sea", 1000L);
        ComposePostcardActivity compose = openCompose();
        choosePost(compose, R.id.front_side, 0, 12001);
        // One chosen side is already enough to enable next.
        assertTrue(compose.findViewById(R.id.btn_next).isEnabled());
        // Prev finishes the screen at once and reports RESULT_CANCELED. The chosen side is not
        // written, so the postcard still has no pages.
        tap(compose.findViewById(R.id.btn_prev));
        assertTrue(compose.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(compose).getResultCode());
        assertEquals(List.of(), pagePosts());

        ComposePostcardActivity again = openCompose();
        choosePost(again, R.id.front_side, 0, 12001);
        tap(side(again, R.id.front_side).findViewById(R.id.btn_preview));
        // The editor hands back RESULT_CANCELED here. Even so, once a side's post has been opened
        // in it, prev reports RESULT_OK, and the pages still stay unsaved.
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        tap(again.findViewById(R.id.btn_prev));
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertEquals(List.of(), pagePosts());
    }

    @Test
    public void storedSidesAreReadBackAndARemovedSideIsLeftOutOfTheSavedPages() {
        TestUser.INSTANCE.savePost("sea", 1000L);
        TestUser.INSTANCE.savePost("forest", 2000L);
        // Page 1 is "sea" and page 2 is "forest". They load as the front and back sides.
        storePages("sea", "forest");
        ComposePostcardActivity compose = openCompose();
        assertEquals("sea", side(compose, R.id.front_side).getPostListItem().getPostId());
        assertEquals("forest", side(compose, R.id.back_side).getPostListItem().getPostId());

        tap(side(compose, R.id.back_side).findViewById(R.id.btn_remove));
        // Removing a side brings back its empty placeholder.
        assertEquals(View.VISIBLE, side(compose, R.id.back_side).findViewById(R.id.placeholder).getVisibility());
        tap(compose.findViewById(R.id.btn_next));
        await(compose::isFinishing);
        // The emptied back side is left out, so only page 1 is stored; opening the screen again
        // shows no back post.
        assertEquals(List.of("sea"), pagePosts());
        assertNull(side(openCompose(), R.id.back_side).getPostListItem());
    }

    @Test
    public void aRenamedPostcardOpensWithItsNewName() {
        PostcardSettingActivity setting = openSetting();
        EditText name = setting.findViewById(R.id.et_goods_name);
        // The field opens with the postcard's current name.
        assertEquals("Summer", name.getText().toString());

        name.setText("Autumn at sea");
        tap(setting.findViewById(R.id.btn_next));
        await(setting::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertEquals("Autumn at sea", ((EditText) openSetting().findViewById(R.id.et_goods_name)).getText().toString());
    }

    @Test
    public void aNameOfNothingButSpacesCannotBeSavedAndALongOneIsCutToFiftyCharacters() {
        PostcardSettingActivity setting = openSetting();
        EditText name = setting.findViewById(R.id.et_goods_name);
        View done = setting.findViewById(R.id.btn_next);

        // A name made only of spaces disables done.
        name.setText("   ");
        assertFalse(done.isEnabled());
        name.setText("a".repeat(60));
        // Sixty characters are cut to fifty, and a toast reports the limit of 50.
        assertEquals(50, name.getText().length());
        assertEquals(setting.getString(R.string.text_too_long, 50), ShadowToast.getTextOfLatestToast());
        assertTrue(done.isEnabled());
    }

    @Test
    public void printSettingsChosenAreReadBackNextTime() {
        PostcardPrintSettingActivity print = openPrintSetting();
        // A new postcard opens with colour, square corners and snow paper.
        assertChecked(print, R.id.btn_color, R.id.btn_square);
        assertEquals(print.getString(R.string.paper_snow), paperName(print));

        tap(print.findViewById(R.id.btn_mono));
        tap(print.findViewById(R.id.btn_round));
        // Mono with round corners shows the plain_rounded preview. The colour square preview
        // becomes INVISIBLE, so it still keeps its room.
        assertEquals(View.VISIBLE, print.findViewById(R.id.plain_rounded).getVisibility());
        assertEquals(View.INVISIBLE, print.findViewById(R.id.color_square).getVisibility());
        tap(print.findViewById(R.id.layout_paper));
        // The paper is chosen by tapping its name in the dialog that layout_paper opens.
        AppSteps.clickInDialog(print.getString(R.string.paper_art));
        assertEquals(print.getString(R.string.paper_art), paperName(print));
        tap(print.findViewById(R.id.btn_next));
        await(print::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(print).getResultCode());

        // A fresh screen reads the saved choices back from the postcard.
        PostcardPrintSettingActivity again = openPrintSetting();
        assertChecked(again, R.id.btn_mono, R.id.btn_round);
        assertEquals(again.getString(R.string.paper_art), paperName(again));
    }

    /** The compose screen as its starter opens it, once the postcard and its stored sides are loaded. */
    private ComposePostcardActivity openCompose() {
        // The launcher only records a start-for-result on the host. started() takes that intent
        // and the screen is built from it.
        ComposePostcardActivity.LAUNCHER.startForResult(host, postcardId, REQUEST);
        ComposePostcardActivity compose = Robolectric.buildActivity(ComposePostcardActivity.class, started()).setup().get();
        // The back side's edit button turns enabled only after the postcard and its pages are
        // loaded.
        await(() -> side(compose, R.id.back_side).findViewById(R.id.btn_edit).isEnabled());
        return compose;
    }

    /** Chooses the post in the given row of my posts for a side, as the post picker hands it back. */
    private static void choosePost(ComposePostcardActivity compose, int sideId, int row, int requestCode) {
        tap(side(compose, sideId).findViewById(R.id.btn_edit));
        ShadowActivity.IntentForResult toPicker = shadowOf(compose).getNextStartedActivityForResult();
        assertEquals(requestCode, toPicker.requestCode);
        SelectMyPostActivity picker = Robolectric.buildActivity(SelectMyPostActivity.class, toPicker.intent).setup().get();
        RecyclerView posts = picker.findViewById(R.id.rv_posts);
        // Rows without a click listener are dropped below, so row counts only clickable children.
        await(() -> posts.getChildCount() > row + 1);
        List<View> rows = java.util.stream.IntStream.range(0, posts.getChildCount()).mapToObj(posts::getChildAt)
                .filter(View::hasOnClickListeners).collect(Collectors.toList());
        tap(rows.get(row));
        // Choosing a row asks for confirmation; after confirming, the picker has finished with its
        // result set.
        AppSteps.confirmDialog();
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and intent back to the compose screen, as the system
        // would.
        shadowOf(compose).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static PostcardSideWidget side(ComposePostcardActivity compose, int id) {
        return compose.findViewById(id);
    }

    /** The posts on the postcard's stored pages, in page order. */
    private List<String> pagePosts() {
        List<List<BookPage>> pages = new java.util.ArrayList<>();
        // Reads the pages the database holds now, not what the screen shows.
        DoyDatabaseManager.getInstance().getBookPages(postcardId, (error, list) -> pages.add(list));
        await(() -> !pages.isEmpty());
        return pages.get(0).stream().map(BookPage::getPostId).collect(Collectors.toList());
    }

    /** Stores the given posts as the postcard's pages 1, 2, ... */
    private void storePages(String... postIds) {
        List<BookPage> pages = new java.util.ArrayList<>();
        for (String postId : postIds) {
            // Page numbers start at 1 and follow the order of the ids given. Each page holds a
            // post item with only its id and the writer's uid set.
            pages.add(new BookPage(pages.size() + 1, new PostListItem(postId, uid, "", "", 0L)));
        }
        boolean[] stored = {false};
        // The flag turns true only when the store returns no error, so a failed store never ends
        // the wait.
        DoyDatabaseManager.getInstance().updateBookPages(postcardId, pages, error -> stored[0] = error == null);
        await(() -> stored[0]);
    }

    private Postcard fetchPostcard() {
        Postcard[] postcard = new Postcard[1];
        // Errors are rethrown as AssertionError so a failed fetch fails the test.
        BookRepository.Companion.fetchPostcard(host, postcardId, AccountManager.getAccountId(host), false,
                it -> { postcard[0] = it; return Unit.INSTANCE; }, e -> { throw new AssertionError(e); });
        await(() -> postcard[0] != null);
        return postcard[0];
    }

    /** The rename screen as its starter opens it, once the postcard's name is in the field. */
    private PostcardSettingActivity openSetting() {
        PostcardSettingActivity.Companion.start(host, postcardId, REQUEST);
        PostcardSettingActivity setting = Robolectric.buildActivity(PostcardSettingActivity.class, started()).setup().get();
        // Done turns enabled once the postcard's name has been loaded into the field.
        await(() -> setting.findViewById(R.id.btn_next).isEnabled());
        return setting;
    }

    /** The print settings screen as its starter opens it, once the postcard's settings are loaded. */
    private PostcardPrintSettingActivity openPrintSetting() {
        PostcardPrintSettingActivity.Companion.start(host, postcardId, REQUEST);
        PostcardPrintSettingActivity print = Robolectric.buildActivity(PostcardPrintSettingActivity.class, started()).setup().get();
        await(() -> print.findViewById(R.id.btn_next).isEnabled());
        return print;
    }

    private Intent started() {
        // Takes the host's next recorded start-for-result, so each open call must come right after
        // exactly one start.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(REQUEST, started.requestCode);
        return started.intent;
    }

    private static void assertChecked(Activity screen, int... ids) {
        for (int id : ids) {
            // Each id must belong to a Checkable view, and every one of them has to be checked.
            assertTrue(((Checkable) screen.findViewById(id)).isChecked());
        }
    }

    private static String paperName(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_paper_name)).getText().toString();
    }
}
