/*
 * Stand-in for Firebase Auth's GetTokenResult (com.google.firebase:firebase-auth): a sign-in service, not rebuilt
 * here (see FirebaseAuth). Holds an ID token made on this machine.
 */
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
