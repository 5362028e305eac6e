/*
 * Drives the inquiry screens end to end against the stub BackendServer under Robolectric: the list
 * opened from the launcher, the compose screen for writing or editing, and the detail screen with
 * its answer or read error. Before each test, signedIn() clears the server and stores the Firebase
 * uid and account id 7 in the "DoyUser" preferences. Robolectric only records the activities a
 * screen starts, so each next screen is built from the recorded intent and results are fed back
 * with receiveResult. Server work ends asynchronously, so checks after it go through await(),
 * which idles the main looper until a condition holds.
 */
package com.zennolix.doy.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.zennolix.doy.R;
import com.zennolix.doy.TestMainActivity;
import com.zennolix.doy.common.BaseActivity;
import com.zennolix.doy.model.IssueType;
import com.zennolix.doy.repository.BookRepository;
import com.zennolix.stubserver.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.zennolix.doy.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

/** Inquiries, opened from the launcher list: write one, read one with its answer, edit an open one. */
@RunWith(AppTestRunner.class)
public class InquiryTest {
    /**
     * Saved as the signed-in account and passed to post(), so inquiries written directly through
     * the repository belong to the user whose list is opened.
     */
    private static final long ACCOUNT_ID = 7L;

    @Before
    public void signedIn() {
        BackendServer.reset();
        Context context = RuntimeEnvironment.getApplication();
        // getResult() is read at once, so this needs the test sign-in to be complete when it
        // returns.
        String uid = FirebaseAuth.getInstance().signInWithEmailAndPassword("reader@example.com", "secret1")
                .getResult().getUser().getUid();
        context.getSharedPreferences("DoyUser", Context.MODE_PRIVATE).edit().putString("uid", uid)
                .putLong("accountId", ACCOUNT_ID).commit();
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void anInquiryWrittenFromTheListIsInTheList() {
        InquiryListActivity list = openList();
        // A reset server holds no inquiries, so the list starts empty.
        assertEquals(0, rows(list).getAdapter().getItemCount());
        // The list starts the compose screen for a result; the test builds it from the recorded
        // intent.
        list.findViewById(R.id.btnDone).performClick();
        ShadowActivity.IntentForResult toCompose = shadowOf(list).getNextStartedActivityForResult();
        ComposeInquiryActivity compose = Robolectric.buildActivity(ComposeInquiryActivity.class, toCompose.intent).setup().get();

        // btn_next sends the inquiry; the checks below show it enabled only with the agreement
        // ticked and a title that is not blank.
        View send = compose.findViewById(R.id.btn_next);
        ((Spinner) compose.findViewById(R.id.spinner_issue_type)).setSelection(1);
        TextView title = compose.findViewById(R.id.et_title);
        title.setText("The app closes");
        ((TextView) compose.findViewById(R.id.et_content)).setText("It closes when I open a book.");
        ((TextView) compose.findViewById(R.id.et_phone)).setText("010-1234-5678");
        // Every field is filled, but with the agreement unticked, send stays disabled.
        assertFalse(send.isEnabled());
        compose.findViewById(R.id.cb_agree).performClick();
        assertTrue(send.isEnabled());
        // A title of only spaces counts as blank.
        title.setText("  ");
        assertFalse(send.isEnabled());
        title.setText("The app closes");
        send.performClick();
        sendAndClose(compose);

        // The recorded intent identifies the pending request, so the list gets RESULT_OK for its
        // compose request and reloads.
        shadowOf(list).receiveResult(toCompose.intent, Activity.RESULT_OK, null);
        await(() -> rows(list).getAdapter().getItemCount() == 1);
        assertEquals("The app closes", rowText(list, R.id.tv_title));
        // Spinner position 1 on the compose screen shows in the row as the bug issue type.
        assertEquals(list.getString(R.string.issuetype_bug), rowText(list, R.id.tv_issue_type));
    }

    @Test
    public void anAnsweredInquiryOpensFromTheListWithItsAnswer() {
        // The answer is attached to inquiry 1 on the stub server before any screen opens, so the
        // detail loads it already answered.
        post("How do I order?", IssueType.ORDER);
        BackendServer.answerInquiry(1, "Open the book and tap Order.");
        InquiryDetailActivity detail = open(tapFirstRow(openList()));
        TextView status = detail.findViewById(R.id.status_text);
        // The status text is empty until the detail load completes, so its being filled marks the
        // end of loading.
        await(() -> status.getText().length() > 0);

        // The issue type label carries a trailing " | " separator.
        assertEquals(detail.getString(R.string.issuetype_order) + " | ", text(detail, R.id.issue_type_text));
        assertEquals(detail.getString(R.string.issuestatus_completed), status.getText().toString());
        // An answered inquiry shows its status in main_blue; the open one in the next test shows
        // main_red.
        assertEquals(ContextCompat.getColor(detail, R.color.main_blue), status.getCurrentTextColor());
        assertEquals("How do I order?", text(detail, R.id.title_text));
        // Only the shape is matched: four-digit year, month, day, then hours and minutes. The
        // write time depends on when the test runs.
        assertTrue(text(detail, R.id.date_text).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("Which book can be ordered?", text(detail, R.id.content_text));
        assertEquals("Open the book and tap Order.", text(detail, R.id.feedback_text));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.feedback_text).getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.no_feedback_view).getVisibility());
        // With an answer, the no-feedback placeholder is INVISIBLE rather than GONE, and the edit
        // button is GONE, so an answered inquiry offers no edit.
        assertEquals(View.GONE, detail.findViewById(R.id.btnDone).getVisibility());
    }

    @Test
    public void anOpenInquiryEditedFromItsDetailChangesInTheDetailAndTheList() {
        post("Cover colours", IssueType.IMPROVEMENT);
        InquiryListActivity list = openList();
        ShadowActivity.IntentForResult toDetail = tapFirstRow(list);
        InquiryDetailActivity detail = open(toDetail);
        View edit = detail.findViewById(R.id.btnDone);
        // The edit button becomes usable only after an open inquiry has loaded, so both conditions
        // are awaited before the click.
        await(() -> edit.getVisibility() == View.VISIBLE && edit.isEnabled());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.no_feedback_view).getVisibility());
        assertEquals(ContextCompat.getColor(detail, R.color.main_red), ((TextView) detail.findViewById(R.id.status_text)).getCurrentTextColor());

        edit.performClick();
        ShadowActivity.IntentForResult toCompose = shadowOf(detail).getNextStartedActivityForResult();
        // The detail starts the compose screen with request code 10030, distinct from the 10035
        // the list uses to open the detail.
        assertEquals(10030, toCompose.requestCode);
        ComposeInquiryActivity compose = Robolectric.buildActivity(ComposeInquiryActivity.class, toCompose.intent).setup().get();
        TextView title = compose.findViewById(R.id.et_title);
        // The compose screen fills in the existing inquiry asynchronously, so the old title is
        // awaited before it is replaced.
        await(() -> "Cover colours".contentEquals(title.getText()));
        title.setText("More cover colours");
        compose.findViewById(R.id.cb_agree).performClick();
        compose.findViewById(R.id.btn_next).performClick();
        sendAndClose(compose);

        // After its compose request returns RESULT_OK, the detail reloads and sets its own result
        // to RESULT_OK. That result is then passed to the list, whose first row picks up the new
        // title.
        shadowOf(detail).receiveResult(toCompose.intent, Activity.RESULT_OK, null);
        await(() -> "More cover colours".equals(text(detail, R.id.title_text)));
        assertEquals(detail.getString(R.string.issuetype_improvement) + " | ", text(detail, R.id.issue_type_text));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(list).receiveResult(toDetail.intent, Activity.RESULT_OK, null);
        await(() -> "More cover colours".equals(rowText(list, R.id.tv_title)));
    }

    @Test
    public void anInquiryTheServerDoesNotHaveShowsTheReadError() {
        // Opens the detail directly with an id the reset server does not hold, passed in
        // "extra_inquiry_id".
        InquiryDetailActivity detail = Robolectric.buildActivity(InquiryDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InquiryDetailActivity.class).putExtra("extra_inquiry_id", 99L))
                .setup().get();
        // With no previous dialog given, any showing alert is accepted.
        AlertDialog error = awaitAlert(null);
        assertEquals(detail.getString(R.string.no_inquiry), ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        assertEquals(detail.getString(R.string.get_inquiry_info_failed),
                ((TextView) error.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // After a failed load the edit button stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.btnDone).getVisibility());
    }

    /** Taps the inquiry screen in the launcher list and opens it once its first load is done. */
    private static InquiryListActivity openList() {
        // TestMainActivity lists screens as maps; the loop scans rows until one's "title" equals
        // InquiryListActivity's class name, then clicks it.
        Activity launcher = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        ListView entries = launcher.findViewById(android.R.id.list);
        int row = 0;
        while (!InquiryListActivity.class.getName().equals(((Map<?, ?>) entries.getItemAtPosition(row)).get("title"))) {
            row++;
        }
        shadowOf(entries).performItemClick(row);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        InquiryListActivity list = Robolectric.buildActivity(InquiryListActivity.class, started).setup().get();
        await(() -> list.findViewById(R.id.btnDone).isEnabled());
        return list;
    }

    /** Taps the first row of the list: the detail is asked for with the list's request code. */
    private static ShadowActivity.IntentForResult tapFirstRow(InquiryListActivity list) {
        // Rows are laid out only after data arrives, so a child must exist before the click.
        await(() -> rows(list).getChildCount() > 0);
        rows(list).getChildAt(0).performClick();
        ShadowActivity.IntentForResult toDetail = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(10035, toDetail.requestCode);
        return toDetail;
    }

    private static InquiryDetailActivity open(ShadowActivity.IntentForResult toDetail) {
        return Robolectric.buildActivity(InquiryDetailActivity.class, toDetail.intent).setup().get();
    }

    /** Confirms the send, then closes the success alert, which finishes the screen with RESULT_OK. */
    private static void sendAndClose(ComposeInquiryActivity compose) {
        // The confirm alert is shown as soon as send is tapped, so it is the latest dialog here.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(compose.getString(R.string.inquiry_confirm), ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Passing confirm makes the wait skip it and return the next showing alert, the success
        // message shown after the server replies.
        AlertDialog success = awaitAlert(confirm);
        assertEquals(compose.getString(R.string.inquiry_success), ((TextView) success.findViewById(android.R.id.message)).getText().toString());
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the looper so work queued by the success button runs before the finish and result
        // code are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(compose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(compose).getResultCode());
    }

    /** Writes an inquiry of the signed-in account through the app's repository. */
    private static void post(String title, IssueType type) {
        // A bare BaseActivity supplies the activity the repository call takes.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        boolean[] done = new boolean[1];
        // The success callback sets the flag await() polls and must return Unit.INSTANCE because
        // it is a Kotlin function type called from Java. The failure callback throws, so a server
        // error fails the test instead of timing out.
        BookRepository.Companion.postInquiry(activity, 0L, type, ACCOUNT_ID, title, "Which book can be ordered?", "", false, false,
                () -> { done[0] = true; return Unit.INSTANCE; }, e -> { throw new AssertionError(e); });
        await(() -> done[0]);
    }

    private static RecyclerView rows(InquiryListActivity list) {
        return list.findViewById(R.id.recycler_view);
    }

    private static String rowText(InquiryListActivity list, int id) {
        // Reads only the first row, the one every test here checks.
        return ((TextView) rows(list).getChildAt(0).findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static AlertDialog awaitAlert(Dialog previous) {
        // The dialog must be an AlertDialog other than previous and must be showing, so an older
        // dialog still reported as latest is not taken.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void await(BooleanSupplier condition) {
        // A 20-second wall-clock limit. The condition is tested before each idle, so a condition
        // already true returns at once; each idle runs callbacks posted to the main looper.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
