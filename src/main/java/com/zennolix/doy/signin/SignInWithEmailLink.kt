/*
 * Passwordless Firebase sign-in by email link, done in two steps. sendEmail mails a link and saves
 * the address in preferences. Later, checkAndSignIn gets the link the app was opened with, reads
 * the saved address back and finishes sign-in. The listener's step number tells where a failure
 * happened: 1 for sending, 2 for a missing saved email, 3 for the sign-in itself.
 */
package com.zennolix.doy.signin

import android.util.Log
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.utils.NPreference
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth

class SignInWithEmailLink(
    private val activity: BaseActivity,
    private val auth: FirebaseAuth,
    private val listener: SignInWithEmailLinkListener
) {

    companion object {
        private const val TAG = "SignInWithEmailLink"
    }

    // This configuration (actionCodeSettings) is related to setup at Firebase Console > Authentication
    private val actionCodeSettings: ActionCodeSettings = ActionCodeSettings.newBuilder()
        // URL to redirect back to. Its domain must be whitelisted in the Firebase Console.
        .setUrl("https://api.bookapp.example/v2/at/emaillink")
        .setIOSBundleId("com.zennolix.doy")
        .setAndroidPackageName(
            "com.zennolix.doy",
            true, /* installIfNotAvailable */
            "21" /* minimumVersion */
        )
        .setHandleCodeInApp(true)
        .build()


    /**
     * The address is saved only after Firebase confirms the mail was sent; checkAndSignIn needs it
     * later to finish sign-in.
     */
    fun sendEmail(email: String) {
        auth.sendSignInLinkToEmail(email, actionCodeSettings)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Log.d(TAG, "로그인 이메일 발송 TO: $email")
                    NPreference.setString(
                        activity,
                        NPreference.SettingsInfo.SignInEmail,
                        email
                    )
                    listener.onEmailSent()
                } else {
                    val localizedMessage = task.getException()?.localizedMessage ?: "(Unknown error)"
                    listener.onSignInFailed(localizedMessage, 1)
                }
            }
    }

    /**
     * Returns true only when sign-in was started. It returns false for a blank or non-sign-in
     * link, and also when the saved email is missing; in that last case it reports step 2 first.
     */
    fun checkAndSignIn(emailLink: String?): Boolean {
        if (!emailLink.isNullOrBlank() && auth.isSignInWithEmailLink(emailLink)) {
            val email = NPreference.getString(activity, NPreference.SettingsInfo.SignInEmail)
            if (!email.isNullOrBlank()) {
                signIn(email, emailLink)
                return true
            }
            listener.onSignInFailed(activity.getString(R.string.email_login_with_no_email), 2)
        }
        return false
    }

    private fun signIn(email: String, emailLink: String) {
        auth.signInWithEmailLink(email, emailLink)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Log.d(TAG, "이메일 링크 로그인 성공: $email")
                    val firebaseUser = task.result?.user
                    if (firebaseUser != null) {
                        // The email is passed as both snsId and email, and the fixed text "(email
                        // link)" takes the accessToken slot.
                        listener.onSignInSucceeded(email, "(email link)", firebaseUser, email)
                    } else {
                        listener.onSignInFailed(activity.getString(R.string.no_signed_user_data), 3)
                    }
                } else {
                    val localizedMessage = task.getException()?.localizedMessage ?: "(Unknown error)"
                    listener.onSignInFailed(localizedMessage, 3)
                }
            }
    }
}
