package com.zennolix.doy.compose;

import static com.zennolix.doy.compose.EditorTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.doy.DoyDatabaseManager;
import com.zennolix.doy.R;
import com.zennolix.doy.compose.items.CompImageItem;
import com.zennolix.doy.compose.paper.CompPaper;
import com.zennolix.doy.main.MainActivity;
import com.zennolix.doy.model2.Post2;
import com.zennolix.doy.model2.PostContent2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The editor (ComposeActivity) as the main screen opens it: writing a post and saving it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComposeActivityTest {

    @After
    public void signOut() {
        EditorTests.signOut();
    }

    @Test
    public void aPostWrittenFromTheMainScreenIsSavedWithItsPhotoUploadedAndIsInMyPosts() throws Exception {
        String uid = EditorTests.signedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(0)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult toEditor = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ComposeActivity.class.getName(), toEditor.intent.getComponent().getClassName());
        ComposeActivity compose = Robolectric.buildActivity(ComposeActivity.class, toEditor.intent).setup().get();
        ViewGroup gray = compose.findViewById(R.id.layout_gray);
        await(() -> gray.getChildCount() == 3);
        CompPaper paper = (CompPaper) gray.getChildAt(1);

        // a template, then the paper's colour and a recommended background
        compose.findViewById(R.id.btn_template).performClick();
        chooseFirst(compose, "PostTemplate", 0);
        await(() -> paper.getChildCount() == 1 && paper.getUrl() != null);
        compose.findViewById(R.id.btn_bg_color).performClick();
        RecyclerView colors = compose.findViewById(R.id.rv_color);
        await(() -> colors.getChildCount() > 2);
        colors.getChildAt(2).findViewById(R.id.v_color_circle).performClick();
        compose.findViewById(R.id.veil).performClick();
        compose.findViewById(R.id.btn_bg_image).performClick();
        EditorTests.chooseMenu(R.string.menu_editor_photo_bg_recommend);
        chooseFirst(compose, "BgImage", 0);
        await(() -> paper.getUrl() != null && paper.getUrl().endsWith("fff3e0.png"));

        // a text written in the full-screen text editor, opened by a double tap on it
        compose.findViewById(R.id.btn_add_text).performClick();
        await(() -> paper.getChildCount() == 2);
        View text = paper.getChildAt(1);
        tap(compose, text);
        tap(compose, text);
        ShadowActivity.IntentForResult toTextEditor = shadowOf(compose).getNextStartedActivityForResult();
        TextEditorActivity textEditor = Robolectric.buildActivity(TextEditorActivity.class, toTextEditor.intent).setup().get();
        ((EditText) textEditor.findViewById(R.id.et_content)).setText("Our first day");
        textEditor.findViewById(R.id.btn_done).performClick();
        shadowOf(compose).receiveResult(toTextEditor.intent, shadowOf(textEditor).getResultCode(), shadowOf(textEditor).getResultIntent());

        // a font downloaded from the server for it
        compose.findViewById(R.id.btn_font).performClick();
        chooseFirst(compose, "Font", 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView font = compose.findViewById(R.id.btn_font);
        await(() -> "Doy Sans".contentEquals(font.getText()));

        // a photo from the gallery, through the crop screen
        tap(compose, paper.getWidth() / 2f, paper.getHeight() * 0.9f);
        compose.findViewById(R.id.btn_add_image).performClick();
        EditorTests.chooseMenu(R.string.menu_editor_photo_gallery);
        EditorTests.pickPhoto(compose, 1600, 1200, Color.BLUE);
        await(() -> paper.getChildAt(0) instanceof CompImageItem && paper.getChildAt(0).getWidth() > 0);

        compose.findViewById(R.id.btn_save).performClick();
        await(compose::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(compose).getResultCode());

        Post2[] saved = new Post2[1];
        DoyDatabaseManager.getInstance().getMyPosts(uid, 0, Long.MAX_VALUE, true, (error, list) ->
                DoyDatabaseManager.getInstance().getPostData(uid, list.get(0).getPostId(), (e, post) -> saved[0] = post));
        await(() -> saved[0] != null);
        PostContent2 content = saved[0].getContents().stream().filter(c -> c.getText().equals("Our first day")).findFirst().get();
        assertEquals("DoySans-Regular", content.getFontName());
        assertEquals(0xFF852B2B, saved[0].getBgColor());
        assertTrue(saved[0].getImages().stream().anyMatch(i -> i.getBackground() && i.getUrl().endsWith("fff3e0.png")));
        assertTrue(saved[0].getImages().stream().anyMatch(i -> !i.getBackground() && i.getUrl().contains("/o/doy_posts%2F" + uid + "%2Fimages%2F")));
    }

    /** Taps the first item (or the one at index) of the category dialog shown under tag, then closes it. */
    public static void chooseFirst(ComposeActivity compose, String tag, int index) {
        await(() -> dialogItems(compose, tag) != null && dialogItems(compose, tag).getChildCount() > index);
        dialogItems(compose, tag).getChildAt(index).findViewById(R.id.iv_thumbnail).performClick();
        ((DialogFragment) compose.getSupportFragmentManager().findFragmentByTag(tag)).requireView()
                .findViewById(R.id.layout_root).performClick();
    }

    private static RecyclerView dialogItems(ComposeActivity compose, String tag) {
        DialogFragment dialog = (DialogFragment) compose.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog == null || dialog.getView() == null ? null : findRecycler(dialog.getView());
    }

    private static RecyclerView findRecycler(View view) {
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
        float ax = paperAt[0] - areaAt[0] + x;
        float ay = paperAt[1] - areaAt[1] + y;
        long now = SystemClock.uptimeMillis();
        area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, ax, ay, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, ax, ay, 0));
        await(() -> true);
    }
}
