package com.zennolix.doy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.zennolix.doy.main.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Steps the account tests share: the network the app sees, waiting for the stand-ins' answers, taps by text. */
public final class AppSteps {

    private AppSteps() {
    }

    /** The device is on Wi-Fi (Robolectric's default is mobile data, where the app first warns about data use). */
    public static void onWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // This replaces the active network, and it is connected and available.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Turns the main looper until the condition holds: the stand-ins answer on other threads. */
    public static void await(BooleanSupplier condition) {
        // The 20-second wall-clock deadline keeps a condition that never holds from hanging the
        // run. A condition that already holds returns without idling at all.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // idle runs only the tasks due now, so the loop keeps turning until another thread has
            // posted the answer.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for the screen the activity starts, checks it is the expected one and opens it as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns. The array keeps the one that ended
        // the wait, since a lambda cannot assign a local.
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /**
     * Taps a view a second after what came before, as a person would: the app's SingleClickListener drops a tap
     * that comes within a second of the clock's start or of the last tap it took.
     */
    public static void tap(View view) {
        // idleFor moves the main looper's clock ahead by one second, so two taps in a row are
        // exactly a second apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** Opens the screen from TestMainActivity's list of the manifest's activities, as a tester would. */
    public static <T extends Activity> T fromTheLauncherList(Class<T> screen) {
        Activity launcher = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        ListView list = launcher.findViewById(android.R.id.list);
        int row = 0;
        // Each row is a Map whose "intent" entry names the activity it opens.
        while (!screen.getName().equals(((Intent) ((Map<?, ?>) list.getItemAtPosition(row)).get("intent"))
                .getComponent().getClassName())) {
            row++;
        }
        // The click goes through the list's item click listener, as a tap on the row would.
        shadowOf(list).performItemClick(row);
        return next(launcher, screen);
    }

    /** Taps the first shown view with the given text that is, or lies in, a clickable view. */
    private static boolean clickText(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // contentEquals compares characters, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View target = view;
            // This climbs to the nearest clickable ancestor and stops at the top view, whose
            // parent is not a View.
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            if (target.isClickable()) {
                tap(target);
                return true;
            }
        }
        // The search is depth-first in child order, so the first match in that order is the one
        // tapped.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the main screen's tab button with the title (the home tab opens first). */
    public static void openTab(MainActivity main, int title) {
        // the home tab, shown first, has its contents from the server
        await(() -> main.findViewById(R.id.tv_post) == null || ((TextView) main.findViewById(R.id.tv_post)).length() > 0);
        if (!clickText(main.findViewById(R.id.main_tab_bar), main.getString(title))) {
            throw new AssertionError("no tab " + main.getString(title));
        }
        // Lets the tab switch that the tap posted run before the caller looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the text in the dialog shown last. */
    public static void clickInDialog(String text) {
        if (!clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)) {
            throw new AssertionError("no \"" + text + "\" in the dialog");
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text into the field of the dialog shown last. */
    public static void typeInDialog(String text) {
        // The text is set directly without a tap, into the first EditText in depth-first order.
        firstEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText(text);
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The instanceof check in the loop condition keeps leaf views from being cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The account Google's sign-in screen hands back, as the SDK reads it from its own JSON form. */
    public static GoogleSignInAccount googleAccount(String email) {
        try {
            // Every id is built from the address, so two addresses give two different accounts.
            return GoogleSignInAccount.zab(new JSONObject().put("id", "g-" + email).put("tokenId", "google-id-token-" + email)
                    .put("email", email).put("expirationTime", "0").put("obfuscatedIdentifier", "g-" + email)
                    .put("grantedScopes", new JSONArray()).toString());
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** An access token Facebook's login gives for the permissions the app asks for. */
    public static AccessToken facebookToken(String userId) {
        return new AccessToken("facebook-token-" + userId, FacebookSdk.getApplicationId(), userId,
                List.of("public_profile", "email"), null, null, AccessTokenSource.WEB_VIEW, null, null, null);
    }

    /** Taps the positive button of the dialog shown last: an AlertDialog's or one of the app's own builders'. */
    public static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The app's own dialogs have positive_container, and an AlertDialog's positive button is
        // button1.
        View button = dialog.findViewById(R.id.positive_container);
        tap(button != null ? button : dialog.findViewById(android.R.id.button1));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the launcher, a new user signs in with e-mail and password and lands on the main screen. */
    public static MainActivity signInWithEmailAndPassword(String email) {
        LoginActivity signIn = next(AppStartTest.launch(), LoginActivity.class);
        signIn.findViewById(R.id.btnEmail).performClick();
        clickInDialog(signIn.getString(R.string.email_password_method));
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_email)).setText(email);
        ((EditText) input.findViewById(R.id.et_password)).setText("secret1");
        // The button is clicked directly, without tap's one-second wait.
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return next(signIn, MainActivity.class);
    }
}
