/*
 * Stand-in for Firebase Auth's FirebaseUser (com.google.firebase:firebase-auth): a sign-in service, not rebuilt
 * here (see FirebaseAuth). A user made by FirebaseAuth on this machine: a uid, an e-mail, a display name when the
 * provider shares one, no photo, and ID tokens made here.
 */
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseUser {
    private final String uid;
    private final String displayName;
    private String email;
    private String idToken;

    FirebaseUser(String uid, String email, String displayName) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    public synchronized String getEmail() {
        return email;
    }

    /** Null for e-mail sign-ins and for providers that share no name. */
    public String getDisplayName() {
        return displayName;
    }

    /** Sign-ins made here carry no photo. */
    public Uri getPhotoUrl() {
        return null;
    }

    /** As in Firebase, a signed-in user's provider id is "firebase". */
    public String getProviderId() {
        return "firebase";
    }

    /** A token made on this machine ("local-id-token.<uid>.<random>"), made anew when forceRefresh is true. */
    public synchronized Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (idToken == null || forceRefresh) {
            idToken = "local-id-token." + uid + "." + UUID.randomUUID();
        }
        return Tasks.forResult(new GetTokenResult(idToken));
    }

    public synchronized Task<Void> updateEmail(String email) {
        if (!FirebaseAuth.isWellFormed(email)) {
            return Tasks.forException(FirebaseAuth.badEmail());
        }
        this.email = email;
        return Tasks.forResult(null);
    }

    /** Signs the user out if it is the current one. */
    public Task<Void> delete() {
        FirebaseAuth.getInstance().userDeleted(this);
        return Tasks.forResult(null);
    }
}
