/*
 * Stand-in for Firebase Auth's AuthResult (com.google.firebase:firebase-auth): a sign-in service, not rebuilt
 * here (see FirebaseAuth). The user a sign-in gave, and the credential it used (null for e-mail sign-ins).
 */
package com.google.firebase.auth;

public class AuthResult {
    private final FirebaseUser user;
    private final AuthCredential credential;

    AuthResult(FirebaseUser user, AuthCredential credential) {
        this.user = user;
        this.credential = credential;
    }

    public FirebaseUser getUser() {
        return user;
    }

    public AuthCredential getCredential() {
        return credential;
    }
}
