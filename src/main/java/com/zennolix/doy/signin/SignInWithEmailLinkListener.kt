/*
 * Callbacks for the email-link flow: link sent, signed in, or failed at a numbered step.
 */
package com.zennolix.doy.signin

import com.google.firebase.auth.FirebaseUser

interface SignInWithEmailLinkListener {
    fun onEmailSent()
    /**
     * accessToken receives the fixed text "(email link)" instead of a real token.
     */
    fun onSignInSucceeded(snsId: String, accessToken: String, user: FirebaseUser, email: String)
    fun onSignInFailed(msg: String, step: Int)
}
