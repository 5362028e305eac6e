/*
 * Stand-in for Firebase Auth's FacebookAuthProvider (com.google.firebase:firebase-auth): a sign-in service, not
 * rebuilt here (see FirebaseAuth). Turns a Facebook access token into a credential.
 */
package com.google.firebase.auth;

public class FacebookAuthProvider {

    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential("facebook.com", accessToken);
    }
}
