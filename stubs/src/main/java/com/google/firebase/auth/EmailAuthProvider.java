/*
 * Stand-in for Firebase Auth's EmailAuthProvider (com.google.firebase:firebase-auth): a sign-in service, not
 * rebuilt here (see FirebaseAuth). The names of the two e-mail sign-in methods, as fetchSignInMethodsForEmail
 * reports them.
 */
package com.google.firebase.auth;

public class EmailAuthProvider {
    public static final String EMAIL_PASSWORD_SIGN_IN_METHOD = "password";
    public static final String EMAIL_LINK_SIGN_IN_METHOD = "emailLink";

    private EmailAuthProvider() {
    }
}
