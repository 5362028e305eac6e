/*
 * Stand-in for Firebase Auth's GoogleAuthProvider (com.google.firebase:firebase-auth): a sign-in service, not
 * rebuilt here (see FirebaseAuth). Turns the tokens Google Sign-In gave into a credential.
 */
package com.google.firebase.auth;

public class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    /** The ID token is used when there is one, else the access token. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential("google.com", idToken != null ? idToken : accessToken);
    }
}
