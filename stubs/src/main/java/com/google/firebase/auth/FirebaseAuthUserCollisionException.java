/*
 * Stand-in for Firebase Auth's FirebaseAuthUserCollisionException (com.google.firebase:firebase-auth): a sign-in
 * service, not rebuilt here (see FirebaseAuth). The app only tests for it; the stand-in keeps one account per
 * e-mail or provider token and never raises it.
 */
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthUserCollisionException extends FirebaseException {

    public FirebaseAuthUserCollisionException(String message) {
        super(message);
    }
}
