/*
 * Callbacks for email/password sign-in; failures always arrive with step 1.
 */
package com.zennolix.doy.signin

import com.google.firebase.auth.FirebaseUser

interface SignInWithEmailPasswordListener {
    fun onSignInSucceeded(snsId: String, accessToken: String, user: FirebaseUser, email: String)
    fun onSignInFailed(msg: String, step: Int)
}
