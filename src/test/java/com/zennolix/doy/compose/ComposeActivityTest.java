/*
 * Drives the post editor end to end under Robolectric with native graphics: each test signs in,
 * opens the editor with the intent its callers build, acts on its views and then reads the saved
 * post back from the backend. The editor is ready when its gray layout holds three children, with
 * the paper at index 1. The helpers at the bottom find a category dialog's list by its fragment
 * tag and pick from it, and turn points on the paper into taps delivered to the editing area.
 * Signing out after each test keeps the next one from starting signed in.
 */
package com.zennolix.doy.compose;

import static com.zennolix.doy.compose.EditorTests.await;
import static com.zennolix.doy.compose.EditorTests.myPosts;
import static com.zennolix.doy.compose.EditorTests.post;
import static com.zennolix.doy.compose.EditorTests.seedPost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.doy.AppTestRunner;
import com.google.firebase.storage.FirebaseStorage;
import com.zennolix.doy.AppSteps;
import com.zennolix.doy.R;
import com.zennolix.doy.common.BaseActivity;
import com.zennolix.doy.compose.items.CompImageItem;
import com.zennolix.doy.compose.paper.CompPaper;
import com.zennolix.doy.main.MainActivity;
import com.zennolix.doy.model2.Post2;
import com.zennolix.doy.model2.PostContent2;
import com.zennolix.page.PostListItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** The editor (ComposeActivity) as the main screen opens it: writing a post and saving it. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComposeActivityTest {

    @After
    public void signOut() {
        EditorTests.signOut();
    }

    @Test
    public void aPostWrittenFromTheMainScreenIsSavedWithItsPhotoUploadedAndIsInMyPosts() throws Exception {
        String uid = EditorTests.signedIn();
        // Granted up front, so the camera and gallery paths meet no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppSteps.openTab(main, R.string.bottom_navi_editor);
        // The editor tab starts the editor for a result instead of showing a tab, and its intent
        // is reused to build the editor.
        ShadowActivity.IntentForResult toEditor = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ComposeActivity.class.getName(), toEditor.intent.getComponent().getClassName());
        ComposeActivity compose = Robolectric.buildActivity(ComposeActivity.class, toEditor.intent).setup().get();
        ViewGroup gray = compose.findViewById(R.id.layout_gray);
        await(() -> gray.getChildCount() == 3);
        CompPaper paper = (CompPaper) gray.getChildAt(1);

        // a template, then the paper's colour and a recommended background
        compose.findViewById(R.id.btn_template).performClick();
        chooseFirst(compose, "PostTemplate", 0);
        // The template counts as applied once the paper holds exactly one item and has a
        // background URL.
        await(() -> paper.getChildCount() == 1 && paper.getUrl() != null);
        compose.findViewById(R.id.btn_bg_color).performClick();
        RecyclerView colors = compose.findViewById(R.id.rv_color);
        await(() -> colors.getChildCount() > 2);
        // Index 2 is the third swatch, the one whose colour the saved post is checked for at the
        // end.
        colors.getChildAt(2).findViewById(R.id.v_color_circle).performClick();
        compose.findViewById(R.id.veil).performClick();
        compose.findViewById(R.id.btn_bg_image).performClick();
        EditorTests.chooseMenu(R.string.menu_editor_photo_bg_recommend);
        chooseFirst(compose, "BgImage", 0);
        // Waits until the paper's URL has changed from the template's to the recommended
        // background, recognised by its file name.
        await(() -> paper.getUrl() != null && paper.getUrl().endsWith("fff3e0.png"));

        // a text written in the full-screen text editor, opened by a double tap on it
        compose.findViewById(R.id.btn_add_text).performClick();
        // The new text is the paper's second item, after the template's item at index 0.
        await(() -> paper.getChildCount() == 2);
        View text = paper.getChildAt(1);
        tap(compose, text);
        // Two taps in a row are a double tap, which starts the full-screen text editor for a
        // result.
        tap(compose, text);
        ShadowActivity.IntentForResult toTextEditor = shadowOf(compose).getNextStartedActivityForResult();
        TextEditorActivity textEditor = Robolectric.buildActivity(TextEditorActivity.class, toTextEditor.intent).setup().get();
        ((EditText) textEditor.findViewById(R.id.et_content)).setText("Our first day");
        textEditor.findViewById(R.id.btn_done).performClick();
        // Robolectric passes no results between activities by itself, so the text editor's result
        // code and intent are handed to the editor by hand.
        shadowOf(compose).receiveResult(toTextEditor.intent, shadowOf(textEditor).getResultCode(), shadowOf(textEditor).getResultIntent());

        // a font downloaded from the server for it
        compose.findViewById(R.id.btn_font).performClick();
        // Index 1 picks the second font, and the confirmation that follows accepts its download.
        chooseFirst(compose, "Font", 1);
        EditorTests.confirm();
        TextView font = compose.findViewById(R.id.btn_font);
        await(() -> "Doy Sans".contentEquals(font.getText()));

        // a photo from the gallery, through the crop screen
        tap(compose, paper.getWidth() / 2f, paper.getHeight() * 0.9f);
        compose.findViewById(R.id.btn_add_image).performClick();
        EditorTests.chooseMenu(R.string.menu_editor_photo_gallery);
        EditorTests.pickPhoto(compose, 1600, 1200, Color.BLUE);
        // The photo is inserted at index 0, under the text, and a non-zero width shows it has been
        // laid out.
        await(() -> paper.getChildAt(0) instanceof CompImageItem && paper.getChildAt(0).getWidth() > 0);

        compose.findViewById(R.id.btn_save).performClick();
        // The checks below read the post as soon as the editor finishes, so they rely on the save
        // being complete by then.
        await(compose::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(compose).getResultCode());

        Post2 saved = post(uid, myPosts(uid).get(0).getPostId());
        // The text is found by its content rather than by position, because the template's item is
        // also among the contents.
        PostContent2 content = saved.getContents().stream().filter(c -> c.getText().equals("Our first day")).findFirst().get();
        assertEquals("DoySans-Regular", content.getFontName());
        assertEquals(0xFF852B2B, saved.getBgColor());
        assertTrue(saved.getImages().stream().anyMatch(i -> i.getBackground() && i.getUrl().endsWith("fff3e0.png")));
        // Unlike the background, the gallery photo must have been uploaded into this user's images
        // folder, which shows as the URL-encoded path in its download URL.
        assertTrue(saved.getImages().stream().anyMatch(i -> !i.getBackground() && i.getUrl().contains("/o/doy_posts%2F" + uid + "%2Fimages%2F")));
    }

    @Test
    public void anEditedPostIsSavedUnderItsIdAndItsRemovedPhotoIsDeletedFromStorage() throws Exception {
        String uid = EditorTests.signedIn();
        BaseActivity caller = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // seedPost returns the storage path of the post's photo, which the last check uses.
        String photoPath = seedPost(caller, uid);
        String postId = myPosts(uid).get(0).getPostId();
        ComposeActivity compose = open(caller, postId, true);
        CompPaper paper = (CompPaper) ((ViewGroup) compose.findViewById(R.id.layout_gray)).getChildAt(1);

        // Once the photo at index 0 is deleted the text moves to index 0, so the next two taps on
        // index 0 land on the text.
        tap(compose, paper.getChildAt(0));
        compose.findViewById(R.id.btn_delete_image).performClick();
        EditorTests.confirm();
        tap(compose, paper.getChildAt(0));
        tap(compose, paper.getChildAt(0));
        ShadowActivity.IntentForResult toTextEditor = shadowOf(compose).getNextStartedActivityForResult();
        // The text editor is not built here; its result, carrying the new text in the text extra,
        // is delivered directly.
        Intent written = new Intent().putExtra("text", "New text");
        shadowOf(compose).receiveResult(toTextEditor.intent, Activity.RESULT_OK, written);
        compose.findViewById(R.id.btn_save).performClick();
        await(compose::isFinishing);

        // Still one post, so the edit replaced the post under its id instead of adding another.
        assertEquals(1, myPosts(uid).size());
        Post2 saved = post(uid, postId);
        assertEquals("New text", saved.getContents().get(0).getText());
        assertTrue(saved.getImages().isEmpty());
        // The removed photo's download URL must stop resolving; the wait allows for the deletion
        // to finish after the editor has closed.
        await(() -> !FirebaseStorage.getInstance().getReference().child(photoPath).getDownloadUrl().isSuccessful());
    }

    @Test
    public void aPostOpenedAsANewOneIsSavedUnderANewIdWithItsPhotoUploadedAgain() throws Exception {
        String uid = EditorTests.signedIn();
        BaseActivity caller = Robolectric.buildActivity(BaseActivity.class).setup().get();
        seedPost(caller, uid);
        Post2 source = post(uid, myPosts(uid).get(0).getPostId());
        ComposeActivity compose = open(caller, source.getId(), false);
        compose.findViewById(R.id.btn_save).performClick();
        EditorTests.confirm(); // saved despite the low resolution of its 400 x 300 photo
        await(compose::isFinishing);

        List<PostListItem> posts = myPosts(uid);
        assertEquals(2, posts.size());
        // The source post must come out of the copy unchanged.
        assertEquals(source, post(uid, source.getId()));
        Post2 copy = post(uid, posts.stream().filter(p -> !p.getPostId().equals(source.getId())).findFirst().get().getPostId());
        assertEquals("Old text", copy.getContents().get(0).getText());
        // The photo was uploaded again under a name that starts with the copy's create date rather
        // than reusing the source's file.
        assertTrue(copy.getImages().get(0).getUrl().contains("%2Fimages%2F" + copy.getCreateDate() + "-"));
    }

    @Test
    public void anEmptyNewPageIsSavedAsItIsWhileAnOpenedPostIsSavedOnlyAfterAChange() {
        String uid = EditorTests.signedIn();
        BaseActivity caller = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ComposeActivity.Companion.startActivityForResult(caller, ComposeActivity.StartupMode.OPEN_NORMAL, 10001);
        ComposeActivity compose = Robolectric.buildActivity(ComposeActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        ViewGroup gray = compose.findViewById(R.id.layout_gray);
        await(() -> gray.getChildCount() == 3);
        compose.findViewById(R.id.btn_save).performClick();
        await(compose::isFinishing);
        Post2 empty = post(uid, myPosts(uid).get(0).getPostId());
        // An untouched new page is still written, with no contents and no images.
        assertTrue(empty.getContents().isEmpty() && empty.getImages().isEmpty());

        ComposeActivity.Companion.startActivityForResult(caller, empty.getId(), true, 10017);
        ComposeActivity edit = Robolectric.buildActivity(ComposeActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        ViewGroup editGray = edit.findViewById(R.id.layout_gray);
        await(() -> editGray.getChildCount() == 3);
        // A second of main-looper time lets any delayed enabling run, so a disabled save button
        // means the opened post was not treated as changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(edit.findViewById(R.id.btn_save).isEnabled());
    }

    @Test
    public void aTemplateThatFailsToLoadShowsItsErrorWithoutTheLoadingDialog() {
        EditorTests.signedIn();
        BaseActivity caller = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The long id is one whose template load fails, as the alert title asserted below shows.
        ComposeActivity.Companion.startActivityForResult(caller, 999_999L, 10001);
        ComposeActivity compose = Robolectric.buildActivity(ComposeActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog alert = ShadowDialog.getLatestDialog();
        TextView title = alert.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(compose.getString(R.string.editor_error_load_temlpate), title.getText().toString());
        // Of every dialog shown, only the alert is still showing, so the loading dialog has been
        // dismissed.
        assertEquals(List.of(alert), ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).collect(Collectors.toList()));
    }

    @Test
    public void theTemplateDialogComesBackWithItsCategoriesWhenTheEditorIsRecreated() {
        EditorTests.signedIn();
        BaseActivity caller = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ComposeActivity.Companion.startActivityForResult(caller, ComposeActivity.StartupMode.OPEN_NORMAL, 10001);
        ActivityController<ComposeActivity> controller = Robolectric.buildActivity(ComposeActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup();
        ViewGroup gray = controller.get().findViewById(R.id.layout_gray);
        await(() -> gray.getChildCount() == 3);
        controller.get().findViewById(R.id.btn_template).performClick();
        await(() -> dialogItems(controller.get(), "PostTemplate") != null);
        // the screen turns, as on rotation
        controller.recreate();
        // recreate swaps in a new activity, so each check reads controller.get() again, and the
        // list must be filled again rather than just present.
        await(() -> dialogItems(controller.get(), "PostTemplate") != null && dialogItems(controller.get(), "PostTemplate").getChildCount() > 0);
    }

    /** The editor opened on a post as its callers open it, once the post is drawn on its paper. */
    private static ComposeActivity open(Activity caller, String postId, boolean isEdit) {
        // The launch is recorded on the caller, and the intent it leaves there builds the editor.
        ComposeActivity.Companion.startActivityForResult(caller, postId, isEdit, 10017);
        ComposeActivity compose = Robolectric.buildActivity(ComposeActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        ViewGroup gray = compose.findViewById(R.id.layout_gray);
        // Ready means the paper holds two items: the photo at index 0 with its bitmap decoded and
        // the text at index 1 laid out. The cast relies on the seeded post putting its photo
        // first.
        await(() -> gray.getChildCount() == 3 && ((ViewGroup) gray.getChildAt(1)).getChildCount() == 2
                && ((CompImageItem) ((ViewGroup) gray.getChildAt(1)).getChildAt(0)).getBitmap() != null
                && ((ViewGroup) gray.getChildAt(1)).getChildAt(1).getWidth() > 0);
        return compose;
    }

    /** Taps the first item (or the one at index) of the category dialog shown under tag, then closes it. */
    public static void chooseFirst(FragmentActivity editor, String tag, int index) {
        // The list must have more than index children, so index 1 needs at least two items.
        await(() -> dialogItems(editor, tag) != null && dialogItems(editor, tag).getChildCount() > index);
        dialogItems(editor, tag).getChildAt(index).findViewById(R.id.iv_thumbnail).performClick();
        ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(tag)).requireView()
                .findViewById(R.id.layout_root).performClick();
    }

    private static RecyclerView dialogItems(FragmentActivity editor, String tag) {
        DialogFragment dialog = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(tag);
        // Null until the fragment is added and has created its view, so callers can poll it.
        return dialog == null || dialog.getView() == null ? null : findRecycler(dialog.getView());
    }

    private static RecyclerView findRecycler(View view) {
        // Depth-first search returning the first RecyclerView it meets; a list nested inside that
        // one is never reached.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap on the centre of an item of the paper. */
    public static void tap(ComposeActivity compose, View item) {
        // getX and getY are offsets inside the paper, so an item at (20, 40) sized 200 x 100 is
        // tapped at (120, 90).
        tap(compose, item.getX() + item.getWidth() / 2f, item.getY() + item.getHeight() / 2f);
    }

    /** A tap at a point of the paper, as the editing area receives it. */
    public static void tap(ComposeActivity compose, float x, float y) {
        View area = compose.findViewById(R.id.editing_area);
        View paper = ((ViewGroup) compose.findViewById(R.id.layout_gray)).getChildAt(1);
        int[] areaAt = new int[2];
        int[] paperAt = new int[2];
        area.getLocationOnScreen(areaAt);
        paper.getLocationOnScreen(paperAt);
        // Moves from paper to editing-area coordinates through both screen positions: a paper at
        // screen x 60 inside an area at x 10, tapped at x 120, gives 170.
        float ax = paperAt[0] - areaAt[0] + x;
        float ay = paperAt[1] - areaAt[1] + y;
        long now = SystemClock.uptimeMillis();
        // Down and up share one time and one point, so the gesture is a tap with no hold or
        // movement.
        area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, ax, ay, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, ax, ay, 0));
        await(() -> true);
    }
}
