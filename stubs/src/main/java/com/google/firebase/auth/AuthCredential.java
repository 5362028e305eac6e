/*
 * Stand-in for Firebase Auth's AuthCredential (com.google.firebase:firebase-auth): a sign-in service, not rebuilt
 * here (see FirebaseAuth). A provider id ("google.com", "facebook.com", "apple.com") and the token the provider
 * gave; FirebaseAuth derives the user from both.
 */
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;
    private final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    String getProvider() {
        return provider;
    }

    String getToken() {
        return token;
    }
}
