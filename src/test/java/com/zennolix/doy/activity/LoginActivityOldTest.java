/*
 * Tests for the old sign-in screen reached from the launcher list. Before each test, the server is
 * reset, the phone is put on Wi-Fi, and the screen is opened with its sign-in buttons shown. After
 * each test, Firebase is signed out so the next one starts signed out. The tests cover the e-mail
 * link flow, Google sign-in, rejected addresses, and a kept e-mail link sign-in that can no longer
 * be used. The e-mail link is fed back through the manifest's link handling, and Google's answer
 * is fed in as an activity result.
 */
package com.zennolix.doy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.zennolix.doy.AppSteps;
import com.zennolix.doy.AppTestRunner;
import com.zennolix.doy.R;
import com.zennolix.doy.main.MainActivity;
import com.zennolix.doy.utils.NPreference;
import com.zennolix.stubserver.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The old sign-in screen, opened from the launcher list: e-mail link, Google, and the address checks. */
@RunWith(AppTestRunner.class)
public class LoginActivityOldTest {
    private LoginActivityOld signIn;

    @Before
    public void open() {
        BackendServer.reset();
        AppSteps.onWifi();
        signIn = AppSteps.fromTheLauncherList(LoginActivityOld.class);
        // The sign-in buttons sit in layout_login, so the tests below can tap them only when it is
        // visible.
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.layout_login).getVisibility());
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void theSignInLinkMakesANewAccountKeepsTheLoginTypeAndOpensTheMainScreen() {
        AppSteps.tap(signIn.findViewById(R.id.btnEmail));
        // Types the address into the open input dialog before its OK button is tapped.
        AppSteps.typeInDialog("oldreader@example.com");
        AppSteps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        // Confirms the first dialog after OK; the send message comes afterwards, once the link has
        // been sent.
        AppSteps.confirmDialog();
        AppSteps.await(() -> signIn.getString(R.string.send_signin_email).contentEquals(dialogText(R.id.tvMsg)));
        AppSteps.confirmDialog();
        // Once the link is sent, the screen finishes and waits for the link to reopen it.
        assertTrue(signIn.isFinishing());

        // The link Firebase would have mailed, kept by the test's Firebase library.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(FirebaseAuth.getLastSignInLinkForTest()));
        // The manifest must route the link back to the old sign-in screen.
        assertEquals(LoginActivityOld.class.getName(), signIn.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        LoginActivityOld opened = Robolectric.buildActivity(LoginActivityOld.class, link).setup().get();
        MainActivity main = AppSteps.next(opened, MainActivity.class);
        AppSteps.openTab(main, R.string.bottom_navi_my);
        // The sign-in method is kept in preferences as EMAILLINK.
        assertEquals("EMAILLINK", NPreference.getString(main, NPreference.SettingsInfo.LoginType));
        TextView nickname = main.findViewById(R.id.tv_nickname);
        // The nickname is the address's part before the @.
        AppSteps.await(() -> "oldreader".contentEquals(nickname.getText()));
    }

    @Test
    public void googleSignInMakesTheAccountAndOpensTheMainScreen() {
        AppSteps.tap(signIn.findViewById(R.id.btnGoogle));
        Intent google = shadowOf(signIn).getNextStartedActivity();
        assertEquals(SignInHubActivity.class.getName(), google.getComponent().getClassName());
        // The extras carry the account and a success status under the keys the Google sign-in
        // result is read from.
        shadowOf(signIn).receiveResult(google, Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", AppSteps.googleAccount("reader@gmail.com"))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS));

        MainActivity main = AppSteps.next(signIn, MainActivity.class);
        AppSteps.openTab(main, R.string.bottom_navi_my);
        assertEquals("GOOGLE", NPreference.getString(main, NPreference.SettingsInfo.LoginType));
        TextView email = main.findViewById(R.id.tv_email);
        // The My tab shows the e-mail prefixed with google and a slash.
        AppSteps.await(() -> email.getText().toString().startsWith("google / "));
    }

    @Test
    public void anEmptyOrMalformedAddressGetsTheAppsMessageAndSignsNobodyIn() {
        AppSteps.tap(signIn.findViewById(R.id.btnEmail));
        Dialog input = ShadowDialog.getLatestDialog();
        AppSteps.tap(input.findViewById(R.id.btn_ok));
        // An empty address gives its own message, without a sign-in attempt.
        assertEquals(signIn.getString(R.string.login_input_empty_email), toastText());
        AppSteps.typeInDialog("reader-at-example.com");
        AppSteps.tap(input.findViewById(R.id.btn_ok));
        // An address without @ gives the invalid-address message.
        assertEquals(signIn.getString(R.string.login_invalid_email), toastText());

        // The input dialog stays open after both errors, so the user can type again.
        assertSame(input, ShadowDialog.getLatestDialog());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }

    @Test
    public void aKeptEmailLinkSignInWhoseAddressHasNoLinkMethodShowsTheSignInChoices() {
        NPreference.setBoolean(signIn, NPreference.SettingsInfo.DaysOfYearsTerms, true);
        NPreference.setString(signIn, NPreference.SettingsInfo.LoginType, "EMAILLINK");
        // These preferences are what an earlier e-mail link sign-in leaves behind; this address
        // has no link method on the reset server, so the screen falls back to the sign-in choices.
        NPreference.setString(signIn, NPreference.SettingsInfo.SignInEmail, "gone@example.com");
        LoginActivityOld again = AppSteps.fromTheLauncherList(LoginActivityOld.class);
        AppSteps.await(() -> again.findViewById(R.id.layout_login).getVisibility() == View.VISIBLE);
    }

    private static CharSequence dialogText(int id) {
        TextView text = ShadowDialog.getLatestDialog().findViewById(id);
        // An empty text makes the contentEquals check false, so await keeps polling until the
        // message view appears.
        return text == null ? "" : text.getText();
    }

    private static String toastText() {
        // This screen's toast uses tv_show, and there is no null check, so it throws if no toast
        // was shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_show)).getText().toString();
    }
}
