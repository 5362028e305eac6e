/*
 * Receives a Google sign-in result, with step marking the failed stage.
 */
package com.zennolix.doy.signin

import com.google.firebase.auth.FirebaseUser

interface SignInWithGoogleListener {
    fun onSignInFailed(msg: String, step: Int)
    fun onSignInSucceeded(snsId: String, accessToken: String, user: FirebaseUser)
}
