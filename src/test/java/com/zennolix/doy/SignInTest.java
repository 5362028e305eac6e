/*
 * Drives the sign-in screen from the launcher through each way in: e-mail and password, e-mail
 * link, Google, Facebook and Apple. Before each test the backend is reset and the device is put on
 * Wi-Fi, and the two mobile-data tests switch the network afterwards. For each provider, the test
 * captures the intent the screen starts, returns a result through receiveResult or the auth hook,
 * and then assertSignedInWith reads the My tab. After each test the user is signed out and open
 * dialogs are dismissed.
 */
package com.zennolix.doy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.zennolix.doy.main.MainActivity;
import com.zennolix.doy.utils.NPreference;
import com.zennolix.stubserver.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The start decides between sign-in and the tabs; a new user signs in with e-mail and password, an e-mail link,
 * Google, Facebook or Apple. The providers' remote side is played here: the link the mail would carry, the result
 * Google's and Facebook's sign-in screens hand back, the answer of Apple's page.
 */
@RunWith(AppTestRunner.class)
public class SignInTest {
    /**
     * Set by each test or by startGoogleSignIn. receiveResult must target this same activity, the
     * one that started the provider screen.
     */
    private LoginActivity signIn;

    @Before
    public void openSignIn() {
        BackendServer.reset();
        AppSteps.onWifi();
    }

    @After
    public void signOut() {
        // Each test expects the launcher to lead to LoginActivity, and AppSteps.next asserts this,
        // so a user left signed in would break the next test.
        FirebaseAuth.getInstance().signOut();
        // the app shows one of its message dialogs at a time (a static flag): one left open would block the next tests'
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewUserSignsInWithEmailAndPasswordAndFindsTheNicknameOnTheMyTab() {
        MainActivity main = AppSteps.signInWithEmailAndPassword("reader@example.com");
        assertFalse(main.isFinishing());
        AppSteps.openTab(main, R.string.bottom_navi_my);
        TextView nickname = main.findViewById(R.id.tv_nickname);
        AppSteps.await(() -> "reader".contentEquals(nickname.getText()));
    }

    @Test
    public void theStartOnMobileDataOffersNoAppleSignInBeforeItIsSetUp() {
        onMobileData();
        signIn = AppSteps.next(AppStartTest.launch(), LoginActivity.class);
        // The Apple button is hidden as INVISIBLE, not GONE, so it still takes its place in the
        // layout.
        assertEquals(View.INVISIBLE, signIn.findViewById(R.id.btnApple).getVisibility());
    }

    @Test
    public void theMobileDataWarningShowsAgainOnTheSignInScreenMadeAnewWhileItWasOpen() {
        onMobileData();
        // With UseMobileData set and the device on mobile data, the sign-in screen opens with the
        // data warning.
        NPreference.setBoolean(RuntimeEnvironment.getApplication(), NPreference.SettingsInfo.UseMobileData, true);
        signIn = AppSteps.next(AppStartTest.launch(), LoginActivity.class);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals(signIn.getString(R.string.warning_data), ((TextView) warning.findViewById(R.id.message)).getText().toString());

        // Recreating the screen while the warning is open must show a new dialog object.
        // Confirming that dialog must leave the new activity's e-mail button visible.
        signIn.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(warning, again);
        AppSteps.confirmDialog();
        assertEquals(View.VISIBLE, again.getOwnerActivity().findViewById(R.id.btnEmail).getVisibility());
    }

    @Test
    public void theSignInLinkSentByMailSignsInWhenItOpensTheApp() {
        signIn = AppSteps.next(AppStartTest.launch(), LoginActivity.class);
        signIn.findViewById(R.id.btnEmail).performClick();
        AppSteps.clickInDialog(signIn.getString(R.string.signin_email_sending_method));
        AppSteps.typeInDialog("linkreader@example.com");
        // The first confirm sends the link to the typed address. The second confirms the dialog
        // shown after that, and then the sign-in screen finishes.
        AppSteps.confirmDialog();
        AppSteps.confirmDialog();
        assertTrue(signIn.isFinishing());

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(FirebaseAuth.getLastSignInLinkForTest()));
        // The manifest must route the mailed link to LoginActivity, so the app opens the link the
        // way the system would.
        assertEquals(LoginActivity.class.getName(), signIn.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        LoginActivity opened = Robolectric.buildActivity(LoginActivity.class, link).setup().get();
        assertSignedInWith(AppSteps.next(opened, MainActivity.class), "emaillink", "linkreader@example.com");
    }

    @Test
    public void googleSignInTakesTheAccountGoogleHandsBack() {
        Intent google = startGoogleSignIn();
        shadowOf(signIn).receiveResult(google, Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", AppSteps.googleAccount("reader@gmail.com"))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        // Only the ending is checked: the shown address must end in @example.com, not in the
        // Google address that was handed back.
        assertSignedInWith(AppSteps.next(signIn, MainActivity.class), "google", "@example.com");
    }

    @Test
    public void aCancelledGoogleSignInLeavesTheSignInScreenUsable() {
        Intent google = startGoogleSignIn();
        shadowOf(signIn).receiveResult(google, Activity.RESULT_CANCELED, new Intent()
                .putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        AppSteps.await(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The message dialog starts with the status code followed by ": ".
        assertTrue(message.getText().toString().startsWith(GoogleSignInStatusCodes.SIGN_IN_CANCELLED + ": "));
        AppSteps.confirmDialog();

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // A cancelled sign-in starts no other screen, and a new tap on the Google button must
        // start one again.
        assertNull(shadowOf(signIn).getNextStartedActivity());
        signIn.findViewById(R.id.btnGoogle).performClick();
        assertNotNull(shadowOf(signIn).getNextStartedActivity());
    }

    @Test
    public void facebookSignInTakesTheAccessTokenFacebookHandsBack() {
        signIn = AppSteps.next(AppStartTest.launch(), LoginActivity.class);
        signIn.findViewById(R.id.btnFacebook).performClick();
        Intent facebook = shadowOf(signIn).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());

        // The token result is built from the request the launched intent carries, the form the SDK
        // reads back on RESULT_OK.
        LoginClient.Request request = facebook.getBundleExtra(LoginFragment.REQUEST_KEY)
                .getParcelable(LoginFragment.EXTRA_REQUEST);
        shadowOf(signIn).receiveResult(facebook, Activity.RESULT_OK, new Intent().putExtra(LoginFragment.RESULT_KEY,
                LoginClient.Result.Companion.createTokenResult(request, AppSteps.facebookToken("1001"))));
        assertSignedInWith(AppSteps.next(signIn, MainActivity.class), "facebook", "@example.com");
    }

    @Test
    public void appleSignInGoesOnWhenApplesPageAnswers() {
        signIn = AppSteps.next(AppStartTest.launch(), LoginActivity.class);
        signIn.findViewById(R.id.btnApple).performClick();
        // Completes the pending Apple sign-in with an ID token, so the screen goes on to
        // MainActivity.
        FirebaseAuth.getInstance().completeProviderSignInForTest("apple-id-token-1001");
        assertSignedInWith(AppSteps.next(signIn, MainActivity.class), "apple", "@example.com");
    }

    private static void onMobileData() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Same network shape as AppSteps.onWifi, except TYPE_MOBILE.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    private Intent startGoogleSignIn() {
        signIn = AppSteps.next(AppStartTest.launch(), LoginActivity.class);
        signIn.findViewById(R.id.btnGoogle).performClick();
        // The intent is returned so the tests can hand receiveResult the exact intent that was
        // started.
        Intent google = shadowOf(signIn).getNextStartedActivity();
        assertEquals(SignInHubActivity.class.getName(), google.getComponent().getClassName());
        return google;
    }

    /** The My tab shows the provider and the address the server account was made with. */
    private static void assertSignedInWith(MainActivity main, String provider, String address) {
        AppSteps.openTab(main, R.string.bottom_navi_my);
        TextView email = main.findViewById(R.id.tv_email);
        AppSteps.await(() -> email.getText().toString().startsWith(provider + " / "));
        assertTrue(email.getText().toString().endsWith(address));
    }
}
