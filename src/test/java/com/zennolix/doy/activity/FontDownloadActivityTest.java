/*
 * Tests for the font download screen against the backend server. Before each test, the server is
 * reset and FontManager's list is cleared, so the first test sees the server's font list. The
 * other two tests put in a single font whose file the server lacks, and they check the failure
 * path. Each test waits by turning the main looper, then reads the outcome from the font folder,
 * the row's status button and the app's toast view.
 */
package com.zennolix.doy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolix.doy.R;
import com.zennolix.doy.model.FontManager;
import com.zennolix.doy.model2.FontInfo2;
import com.zennolix.stubserver.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.zennolix.doy.AppTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/** The font download screen lists the server's fonts and downloads one into the font folder. */
@RunWith(AppTestRunner.class)
public class FontDownloadActivityTest {

    @Before
    public void setUp() {
        BackendServer.reset();
        // With the list cleared, the screen fills it from the server; the first test then reads
        // entry 0 from FontManager.
        FontManager.getInstance().setFontInfos(null);
    }

    @Test
    public void listsTheServersFontsAndDownloadsOneIntoTheFontFolder() {
        FontDownloadActivity activity = Robolectric.buildActivity(FontDownloadActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvFontDownload);
        // Waiting for the child count as well as the item count makes sure the rows are bound, so
        // findViewById finds their buttons.
        await(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);

        TextView status = list.getChildAt(0).findViewById(R.id.tvStatus);
        // Read after the list has loaded; before that, FontManager holds no list.
        String fileName = FontManager.getInstance().getFontInfos().get(0).getFileName();
        assertTrue(status.isEnabled());
        status.performClick();
        // The row is looked up again on each check because it may be rebound while the download
        // runs.
        await(() -> !list.getChildAt(0).findViewById(R.id.tvStatus).isEnabled());

        File font = new File(FontManager.getInstance().makeFontFullPath(fileName));
        // More than 10,000 bytes shows that a real file was written, not an empty one.
        assertTrue(font.length() > 10_000);
        assertEquals(activity.getString(R.string.font_download_success), latestToast());
    }

    @Test
    public void aFontFileTheServerDoesNotHaveGivesTheDownloadError() {
        String server = BackendServer.start();
        // One font whose file URL points at fonts/Gone-Regular.ttf, which this test expects the
        // server not to have.
        FontManager.getInstance().setFontInfos(Collections.singletonList(new FontInfo2("Gone-Regular", "{\"en\": \"Gone\"}",
                "Gone-Regular.ttf", server + "fonts/Gone-Regular.ttf", server + "stub-images/212121.png", server + "stub-images/424242.png", "en", 1.6f, false)));
        FontDownloadActivity activity = Robolectric.buildActivity(FontDownloadActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvFontDownload);
        await(() -> list.getChildCount() == 1);

        list.getChildAt(0).findViewById(R.id.tvStatus).performClick();
        await(() -> activity.getString(R.string.font_download_fail).equals(latestToast()));
        // A failed download must not leave a file behind.
        assertFalse(new File(FontManager.getInstance().makeFontFullPath("Gone-Regular.ttf")).exists());
        // The button is enabled again, so the user can retry.
        assertTrue(list.getChildAt(0).findViewById(R.id.tvStatus).isEnabled());
    }

    @Test
    public void aTapOnAFontWithoutAnEnglishPreviewStartsItsDownload() {
        String server = BackendServer.start();
        FontManager.getInstance().setFontInfos(Collections.singletonList(new FontInfo2("Gone-Regular", "{\"en\": \"Gone\"}",
                "Gone-Regular.ttf", server + "fonts/Gone-Regular.ttf", server + "stub-images/212121.png", null, "en", 1.6f, false)));
        FontDownloadActivity activity = Robolectric.buildActivity(FontDownloadActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvFontDownload);
        await(() -> list.getChildCount() == 1);

        list.getChildAt(0).findViewById(R.id.tvStatus).performClick();
        await(() -> activity.getString(R.string.font_download_fail).equals(latestToast()));
    }

    /**
     * The app's toasts use a custom view holding txt_toast; null before any toast lets await poll
     * safely.
     */
    private static String latestToast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_toast)).getText().toString();
    }

    /**
     * Unlike TestUser.await, this loop does not sleep between turns of the looper; it gives up
     * after 20 seconds.
     */
    private static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
