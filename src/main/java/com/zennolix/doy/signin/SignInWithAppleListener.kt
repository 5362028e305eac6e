/*
 * Callbacks for the outcome of an Apple sign-in attempt.
 */
package com.zennolix.doy.signin

import com.google.firebase.auth.FirebaseUser

interface SignInWithAppleListener {

    fun onSignInSucceeded(user: FirebaseUser)

    /**
     * step tells which call failed: 0 for the pending check, 1 for signIn.
     */
    fun onSignInFailed(msg: String, step: Int)
}
