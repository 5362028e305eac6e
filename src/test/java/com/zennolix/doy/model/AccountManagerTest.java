/*
 * Checks when AccountManager.checkSignIn asks for a sign-in. It returns false only when the
 * "DoyUser" preferences match the current Firebase user and hold a full profile of version "V2.2".
 * signedIn() signs in to Firebase and saves a complete profile for that uid before each test, and
 * signOut() ends the Firebase session after it.
 */
package com.zennolix.doy.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.zennolix.doy.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class AccountManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private SharedPreferences saved;

    /** A Firebase user, and the profile that a sign-in to the server saved for that user. */
    @Before
    public void signedIn() {
        // getResult() is read at once, so this needs the test's Firebase sign-in task to be
        // complete when it returns; the uid it gives is the one the saved profile must match.
        String uid = FirebaseAuth.getInstance().signInWithEmailAndPassword("reader@example.com", "secret")
                .getResult().getUser().getUid();
        saved = context.getSharedPreferences("DoyUser", Context.MODE_PRIVATE);
        // commit() writes synchronously, so checkSignIn sees these values straight away.
        saved.edit().putString("uid", uid).putLong("accountId", 7L).putString("email", "reader@example.com")
                .putString("name", "Reader").putString("snsType", "EMAILLINK").putString("snsId", "reader-1")
                .putString("version", "V2.2").commit();
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void aCompleteProfileOfTheSignedInUserNeedsNoSignIn() {
        assertFalse(AccountManager.checkSignIn(context));
    }

    @Test
    public void aProfileOfAnotherUserAnIncompleteOneOrAnOldVersionNeedsSignIn() {
        saved.edit().putString("uid", "someone-else").commit();
        assertTrue(AccountManager.checkSignIn(context));
        // Restores the full profile, so each case below differs from a valid one in a single
        // field.
        signedIn();
        saved.edit().remove("snsId").commit();
        assertTrue(AccountManager.checkSignIn(context));
        signedIn();
        // An accountId of 0 counts as no account.
        saved.edit().putLong("accountId", 0L).commit();
        assertTrue(AccountManager.checkSignIn(context));
        signedIn();
        saved.edit().putString("version", "V2.1").commit();
        assertTrue(AccountManager.checkSignIn(context));
        signedIn();
        // With the profile intact but no Firebase user, a sign-in is still needed.
        FirebaseAuth.getInstance().signOut();
        assertTrue(AccountManager.checkSignIn(context));
    }
}
