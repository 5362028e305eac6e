/*
 * Stand-in for Firebase Auth's SignInMethodQueryResult (com.google.firebase:firebase-auth): a sign-in service, not
 * rebuilt here (see FirebaseAuth). The e-mail sign-in methods an address has used on this machine.
 */
package com.google.firebase.auth;

import java.util.List;

public class SignInMethodQueryResult {
    private final List<String> signInMethods;

    SignInMethodQueryResult(List<String> signInMethods) {
        this.signInMethods = signInMethods;
    }

    public List<String> getSignInMethods() {
        return signInMethods;
    }
}
