/*
 * Checks the dialog helpers of BaseActivity under Robolectric: a loading dialog that shows and
 * then hides, and a two-button alert whose negative button runs only the cancel callback. It also
 * checks that an error alert given a null title and message falls back to default text and runs
 * its close callback. Each test works on a fresh activity that open() builds.
 */
package com.zennolix.doy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zennolix.doy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.zennolix.doy.AppTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import kotlin.Unit;

@RunWith(AppTestRunner.class)
public class BaseActivityTest {
    private BaseActivity activity;

    @Before
    public void open() {
        // setup() takes the activity through create, start and resume, so it has a live window
        // that the dialogs can attach to.
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @Test
    public void theLoadingDialogShowsAndHides() {
        activity.showLoadingDlg();
        // getLatestDialog returns the dialog shown most recently, so it has to be read straight
        // after showLoadingDlg.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        activity.hideLoadingDlg();
        assertFalse(loading.isShowing());
    }

    @Test
    public void anAlertRunsOkOrCancelAndAnErrorAlertRunsItsClose() {
        // Slot 0 counts runs of the ok callback, slot 1 runs of the cancel callback and slot 2
        // runs of the error alert's close callback. An array lets the lambdas change the counts.
        int[] calls = new int[3];
        // The callbacks are Kotlin functions, so each lambda has to return Unit.INSTANCE.
        activity.showAlert("Delete the post?", "Delete", null, true,
                () -> { calls[0]++; return Unit.INSTANCE; }, () -> { calls[1]++; return Unit.INSTANCE; });
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete the post?", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the tasks queued on the main looper, so a callback posted by the click has run
        // before the counts are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(0, calls[0]);
        assertEquals(1, calls[1]);

        // Both title and message are null, so the asserts below expect "Unknown error" as the
        // message and R.string.error_occur as the title.
        activity.showErrorAlert(null, null, () -> { calls[2]++; return Unit.INSTANCE; });
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Unknown error", ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        assertEquals(activity.getString(R.string.error_occur), ((TextView) error.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, calls[2]);
    }
}
