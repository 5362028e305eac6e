/*
 * Checks three support widgets under Robolectric: a file player prepared through the shadow media
 * player, the month calendar's day grid marked from a set of event dates, and a progress dialog
 * shown twice in a row. The media-player hooks are static and must be set before the player
 * creates its media player.
 */
package com.support.nam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;

import com.support.nam.widget.NCalendarView;
import com.zennolix.doy.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

/** The support library's player, month calendar and progress dialog. */
@RunWith(AppTestRunner.class)
public class NamWidgetsTest {

    @Test
    public void aSoundFileIsSetUpOnAPlayerThatChecksItsStatesAsADeviceDoes() throws Exception {
        // Each media player created from now on fails calls made in the wrong state, as a device
        // would, instead of accepting them silently.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        // Every source reports 100 ms of playback and no preparation delay, whatever the file
        // holds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        File sound = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ding.ogg");
        // Three bytes are enough, since the info provider above answers for any source.
        Files.write(sound.toPath(), new byte[] {1, 2, 3});
        boolean[] failed = {false};
        FileMediaPlayer player = new FileMediaPlayer(RuntimeEnvironment.getApplication(), complete -> failed[0] = !complete);
        // The background step runs directly on the test thread; it must return 1, and the callback
        // must not report a failed completion.
        assertEquals(Integer.valueOf(1), player.doInBackground(sound.getPath()));
        assertFalse(failed[0]);
    }

    @Test
    public void onlyTheDayWithAnEventIsMarked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NCalendarView calendar = new NCalendarView(activity);
        activity.setContentView(calendar);
        Calendar today = Calendar.getInstance();
        HashSet<Date> events = new HashSet<>();
        events.add(today.getTime());
        calendar.updateCalendar(events);

        GridView grid = calendar.findViewById(R.id.grid_calendar);
        Adapter days = grid.getAdapter();
        for (int i = 0; i < days.getCount(); i++) {
            Calendar day = Calendar.getInstance();
            day.setTime((Date) days.getItem(i));
            // Year and day of year together pick one date; day of year alone would also match the
            // same day in another year.
            boolean isToday = day.get(Calendar.YEAR) == today.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
            // A cell's background is its mark, so only today's cell may have one; the date is the
            // failure message.
            assertEquals(day.getTime().toString(), isToday, days.getView(i, null, grid).getBackground() != null);
        }
    }

    @Test
    public void aNewProgressShowsNoTitleOrMessageLeftByAnEarlierOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new ProgressBuilder(activity).setTitle("Uploading").setMessage("1 of 3").show();
        ProgressBuilder.dismiss();
        // Runs what the dismissal queued on the main looper, so the first dialog is gone before
        // the second is built.
        ShadowLooper.idleMainLooper();
        new ProgressBuilder(activity).show();
        Dialog progress = ShadowDialog.getLatestDialog();
        // Nothing was set on the second builder, so both areas must be hidden rather than keep the
        // first dialog's text.
        assertEquals(View.GONE, progress.findViewById(R.id.layout_title).getVisibility());
        assertEquals(View.GONE, progress.findViewById(R.id.layout_bodymsg).getVisibility());
    }
}
