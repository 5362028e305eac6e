/*
 * Stand-in for Firebase Auth's FirebaseUser (com.google.firebase:firebase-auth): a sign-in service, not rebuilt
 * here (see FirebaseAuth). A user made by FirebaseAuth on this machine: a uid and an e-mail, no name or photo,
 * and ID tokens made here.
 */
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseUser {
    private final String uid;
    private String email;
    private String idToken;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public synchronized String getEmail() {
        return email;
    }

    /** Sign-ins made here carry no display name. */
    public String getDisplayName() {
        return null;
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
