package com.zennolix.doy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.zennolix.doy.main.MainActivity;
import com.zennolix.doy.widget.BottomPopupMenuItem;
import com.zennolix.stubserver.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

/** The start decides between sign-in and the tabs; a new user signs in with e-mail and password. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void onWifi() {
        BackendServer.reset();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void aNewUserSignsInWithEmailAndPasswordAndLandsOnTheMyTab() {
        Activity start = AppStartTest.launch();
        assertTrue(start.isFinishing());
        Intent toSignIn = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toSignIn.getComponent().getClassName());
        LoginActivity signIn = Robolectric.buildActivity(LoginActivity.class, toSignIn).setup().get();

        signIn.findViewById(R.id.btnEmail).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), signIn.getString(R.string.email_password_method));
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_email)).setText("reader@example.com");
        ((EditText) input.findViewById(R.id.et_password)).setText("secret1");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(signIn).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        assertFalse(main.isFinishing());
        TextView nickname = main.findViewById(R.id.tv_nickname);
        await(() -> "reader".contentEquals(nickname.getText()));
    }

    /** Clicks the popup menu row that shows the text. */
    private static boolean click(View view, String text) {
        if (view instanceof BottomPopupMenuItem
                && text.contentEquals(((TextView) view.findViewById(R.id.tv_title)).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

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
