/*
 * Robolectric tests that drive the old editor from start to save. Each test signs in through
 * EditorTests and opens EditorActivity, either from the main screen's editor tab with UseOldEditor
 * on or directly for an existing post. It then acts on the editor's views, taps save, and reads
 * the saved post back by uid and post id. Screens the editor starts (text input, font download)
 * are only recorded by Robolectric, so the tests build them from the recorded intents and hand
 * their results back with receiveResult. Touches on the page go through the window's decor view,
 * so the editor's own touch handling sees them as it would on a phone.
 */
package com.zennolix.doy.activity;

import static com.zennolix.doy.compose.EditorTests.await;
import static com.zennolix.doy.compose.EditorTests.myPosts;
import static com.zennolix.doy.compose.EditorTests.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.doy.AppSteps;
import com.zennolix.doy.AppTestRunner;
import com.zennolix.doy.R;
import com.zennolix.doy.common.BaseActivity;
import com.zennolix.doy.compose.ComposeActivityTest;
import com.zennolix.doy.compose.EditorTests;
import com.zennolix.doy.main.MainActivity;
import com.zennolix.doy.model.FontManager;
import com.zennolix.doy.model2.FontInfo2;
import com.zennolix.doy.model2.Post2;
import com.zennolix.doy.utils.NPreference;

import java.io.File;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The old editor (EditorActivity), chosen by the setting UseOldEditor: writing a post and editing one, on a phone's
 * screen (the editor places a new text 200 px from the page's left, 540 px wide).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EditorActivityTest {

    /**
     * Set only by the first test, once its font is downloaded; JUnit makes a new instance per
     * test, so in the other tests it stays null and signOut skips the font cleanup.
     */
    private FontInfo2 downloaded;

    @After
    public void signOut() {
        // The setting lives in shared preferences, which outlive the test's activities; turning it
        // off keeps the next test from opening the old editor unless it sets the setting itself.
        NPreference.setBoolean(RuntimeEnvironment.getApplication(), NPreference.SettingsInfo.UseOldEditor, false);
        // the font downloaded here is gone again for the next tests (the font folder and list live on in the run)
        if (downloaded != null) {
            new File(FontManager.getInstance().makeFontFullPath(downloaded.getFileName())).delete();
            FontManager.getInstance().setFontInfos(null);
        }
        // Runs after the preference and font cleanup, so signing out comes last.
        EditorTests.signOut();
    }

    @Test
    public void aPostWrittenInTheOldEditorIsSavedWithItsPhotoUploadedAndIsInMyPosts() throws Exception {
        // The uid is later used to find this user's posts in the database.
        String uid = EditorTests.signedIn();
        EditorActivity editor = openOldEditorFromMain();
        View page = editor.findViewById(R.id.layoutContents);
        // The page keeps a 1000 by 1403 ratio, so a page 1000 px wide must settle between 1401 and
        // 1405 px tall before the test goes on.
        await(() -> page.getWidth() > 0 && Math.abs(page.getHeight() - page.getWidth() * 1.403f) < 2);

        // the paper's colour
        editor.findViewById(R.id.layoutChangeColor).performClick();
        ((ViewGroup) editor.findViewById(R.id.layoutColor)).getChildAt(3).performClick();
        // Closes the colour panel so the taps that follow reach the page.
        editor.findViewById(R.id.imgClose).performClick();

        // a text written in the text input screen, opened by a double tap on it
        editor.findViewById(R.id.layoutAddText).performClick();
        ViewGroup texts = editor.findViewById(R.id.layoutFreeText);
        // tap reads the text's width and height to find its centre, so the new text must be laid
        // out, not just added.
        await(() -> texts.getChildCount() == 1 && texts.getChildAt(0).getWidth() > 0);
        View textBox = ((ViewGroup) texts.getChildAt(0)).getChildAt(1);
        // Two taps in a row make the double tap that opens the text input screen.
        tap(editor, textBox);
        tap(editor, textBox);
        // Robolectric records the started screen and its request code instead of running it.
        ShadowActivity.IntentForResult toWrite = shadowOf(editor).getNextStartedActivityForResult();
        // Built from the recorded intent, so it gets whatever extras the editor put in for the
        // text.
        EditorWriteActivity write = Robolectric.buildActivity(EditorWriteActivity.class, toWrite.intent).setup().get();
        ((EditText) write.findViewById(R.id.edtInputMsg)).setText("A day in the park");
        write.findViewById(R.id.layoutComplete).performClick();
        // Hands the write screen's result code and intent back to the editor, as onActivityResult
        // would receive them.
        shadowOf(editor).receiveResult(toWrite.intent, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());

        // a font downloaded from the text's font panel, then chosen for the text
        editor.findViewById(R.id.layoutFont).performClick();
        editor.findViewById(R.id.layoutFontDownload).performClick();
        FontDownloadActivity fonts = Robolectric.buildActivity(FontDownloadActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        RecyclerView serverFonts = fonts.findViewById(R.id.rvFontDownload);
        // The stub server's font list has three fonts, as FontDownloadActivityTest also expects.
        await(() -> serverFonts.getChildCount() == 3);
        serverFonts.getChildAt(0).findViewById(R.id.tvStatus).performClick();
        // A disabled status button marks the download as done, so the file is in the font folder
        // from here on.
        await(() -> !serverFonts.getChildAt(0).findViewById(R.id.tvStatus).isEnabled());
        // Kept in the field before any assertion below, so the after step deletes the file even if
        // the test fails later.
        downloaded = FontManager.getInstance().getFontInfos().get(0);
        List<FontInfo2> onPhone = FontManager.getInstance().getLocalFontInfos();
        // The position of the downloaded font among the fonts on the phone; getAsInt throws,
        // failing the test, if the font is not among them.
        int chosen = IntStream.range(0, onPhone.size())
                .filter(i -> onPhone.get(i).getFileName().equals(downloaded.getFileName())).findFirst().getAsInt();
        // Opening the font panel again lists the fonts now on the phone, the downloaded one
        // included.
        editor.findViewById(R.id.layoutFont).performClick();
        RecyclerView fontRow = editor.findViewById(R.id.rvFont);
        // The row has as many children as fonts on the phone, so position chosen picks the
        // downloaded font's child.
        await(() -> fontRow.getChildCount() == onPhone.size());
        fontRow.getChildAt(chosen).findViewById(R.id.imgFont).performClick();

        // a photo from the gallery, through the crop screen, once the text is let go
        View paperCorner = editor.findViewById(R.id.layoutWarning);
        // A tap 5 px in from the left and 5 px up from the bottom of layoutWarning lands on the
        // page outside the text box.
        tap(editor, paperCorner, 5, paperCorner.getHeight() - 5);
        editor.findViewById(R.id.layoutAddImage).performClick();
        EditorTests.chooseMenu(R.string.menu_editor_photo_gallery);
        // The picked photo is 1600 by 1200 and blue.
        EditorTests.pickPhoto(editor, 1600, 1200, Color.BLUE);
        ViewGroup images = editor.findViewById(R.id.layoutFreeImage);
        await(() -> images.getChildCount() == 1);

        // the preview shows the page as it stands
        editor.findViewById(R.id.imgPreview).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        ImageView picture = preview.findViewById(R.id.img_data);
        // The preview bitmap is as wide as the page on screen, so the preview draws the page at
        // its own size.
        assertEquals(page.getWidth(), ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        preview.findViewById(R.id.positive_container).performClick();
        // The positive button closes the preview, so the save tap below reaches the editor.
        assertFalse(preview.isShowing());

        AppSteps.tap(editor.findViewById(R.id.layoutSave)); // the save button takes one tap a second
        // Saving uploads the photo and writes the post before the editor finishes, hence the wait.
        await(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Post2 saved = post(uid, myPosts(uid).get(0).getPostId());
        assertEquals("A day in the park", saved.getContents().get(0).getText());
        // The photo's URL holds the storage path doy_posts/uid/images with each slash encoded as
        // %2F, showing the photo was uploaded under this user.
        assertTrue(saved.getImages().get(0).getUrl().contains("/o/doy_posts%2F" + uid + "%2Fimages%2F"));
        assertTrue(saved.getBgColor() != Color.WHITE);
        // The post stores the font by its PostScript name, not its file name.
        assertEquals(downloaded.getPostScriptName(), saved.getContents().get(0).getFontName());
    }

    @Test
    public void aPostEditedInTheOldEditorIsSavedUnderItsId() {
        String uid = EditorTests.signedIn();
        BaseActivity caller = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Seeds one post with one text and one photo, which the wait below relies on.
        EditorTests.seedPost(caller, uid);
        String postId = myPosts(uid).get(0).getPostId();
        EditorActivity.startActivityForResult(caller, postId, true, 10017);
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        ViewGroup texts = editor.findViewById(R.id.layoutFreeText);
        ViewGroup images = editor.findViewById(R.id.layoutFreeImage);
        await(() -> texts.getChildCount() == 1 && texts.getChildAt(0).getWidth() > 0 && images.getChildCount() == 1);

        View textBox = ((ViewGroup) texts.getChildAt(0)).getChildAt(1);
        tap(editor, textBox);
        tap(editor, textBox);
        ShadowActivity.IntentForResult toWrite = shadowOf(editor).getNextStartedActivityForResult();
        // The write screen is not built here; its result comes straight in with the write_msg
        // extra the editor reads.
        shadowOf(editor).receiveResult(toWrite.intent, Activity.RESULT_OK,
                new android.content.Intent().putExtra("write_msg", "New text"));
        AppSteps.tap(editor.findViewById(R.id.layoutSave)); // the save button takes one tap a second
        await(editor::isFinishing);

        // Editing must update the post under its own id, not add a second one.
        assertEquals(1, myPosts(uid).size());
        Post2 saved = post(uid, postId);
        assertEquals("New text", saved.getContents().get(0).getText());
        // The seeded photo stays in the edited post.
        assertEquals(1, saved.getImages().size());
    }

    @Test
    public void aTemplatePickedAfterABackgroundPhotoAsksBeforeReplacingIt() throws Exception {
        EditorTests.signedIn();
        EditorActivity editor = openOldEditorFromMain();
        View page = editor.findViewById(R.id.layoutContents);
        await(() -> page.getWidth() > 0);

        editor.findViewById(R.id.layoutBg).performClick();
        EditorTests.chooseMenu(R.string.menu_editor_photo_gallery);
        // The background photo is picked before the template, so picking a template would replace
        // a changed page.
        EditorTests.pickPhoto(editor, 1600, 1200, Color.BLUE);
        editor.findViewById(R.id.layoutTemplate).performClick();
        ComposeActivityTest.chooseFirst(editor, "PostTemplate", 0);

        TextView question = ShadowDialog.getLatestDialog().findViewById(R.id.tvMsg);
        // A missing message view gives null, so the test fails on the assertion instead of a
        // NullPointerException.
        assertEquals(editor.getString(R.string.editor_template_delete_changed), question == null ? null : question.getText().toString());
    }

    /** With UseOldEditor on and the photo permissions granted, the main screen's editor tab opens the old editor. */
    private static EditorActivity openOldEditorFromMain() {
        // Granting these up front lets the editor tab open the editor without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NPreference.setBoolean(RuntimeEnvironment.getApplication(), NPreference.SettingsInfo.UseOldEditor, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppSteps.openTab(main, R.string.bottom_navi_editor);
        ShadowActivity.IntentForResult toEditor = shadowOf(main).getNextStartedActivityForResult();
        // Confirms that UseOldEditor sent the tab to the old editor.
        assertEquals(EditorActivity.class.getName(), toEditor.intent.getComponent().getClassName());
        return Robolectric.buildActivity(EditorActivity.class, toEditor.intent).setup().get();
    }

    /** A tap on the centre of a view of the editor, as the window receives it. */
    private static void tap(Activity editor, View view) {
        tap(editor, view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** A tap at a point of a view of the editor, as the window receives it. */
    private static void tap(Activity editor, View view, float x, float y) {
        int[] at = new int[2];
        // Turns the point, given within the view, into window coordinates, since the decor view
        // dispatches by window position.
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        View window = editor.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        // Down and up share one time and point, so the editor sees a tap with no movement.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
        await(() -> true);
    }
}
