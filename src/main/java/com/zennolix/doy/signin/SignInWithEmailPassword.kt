/*
 * Signs in to Firebase with an email and password. It saves the address in preferences on success
 * and reports the result to a listener; every failure is reported as step 1.
 */
package com.zennolix.doy.signin

import android.util.Log
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.utils.NPreference
import com.google.firebase.auth.FirebaseAuth

class SignInWithEmailPassword(
    private val activity: BaseActivity,
    private val auth: FirebaseAuth,
    private val listener: SignInWithEmailPasswordListener
) {

    companion object {
        private const val TAG = "SignInWithPassword"
    }

    fun signIn(email: String, password: String) {
        auth.signInWithEmailAndPassword(email, password)
            .addOnCompleteListener(activity) { task ->
                if (task.isSuccessful) {
                    Log.d(TAG, "이메일/패스워드 로그인 성공: $email")
                    val firebaseUser = task.result?.user
                    if (firebaseUser != null) {
                        // The email is saved only when a user came back, the same way the
                        // email-link flow saves it.
                        NPreference.setString(
                            activity,
                            NPreference.SettingsInfo.SignInEmail,
                            email
                        )
                        // Uses the same "(email link)" marker as accessToken that the email-link
                        // flow uses.
                        listener.onSignInSucceeded(email, "(email link)", firebaseUser, email)
                    } else {
                        listener.onSignInFailed(activity.getString(R.string.no_signed_user_data), 1)
                    }
                } else {
                    val localizedMessage = task.getException()?.localizedMessage ?: "(Unknown error)"
                    listener.onSignInFailed(localizedMessage, 1)
                }
            }
    }
}
