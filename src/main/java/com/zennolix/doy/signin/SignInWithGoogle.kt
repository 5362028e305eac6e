/*
 * Runs Google sign-in through a chooser intent, exchanges the Google ID token for a Firebase
 * credential, then fetches a fresh Firebase ID token before reporting success. init builds the
 * client, asking for an ID token for the web client id and for the email. signIn launches the
 * intent with RC_SIGN_IN, and the host activity must send the result to onGetResult, which ignores
 * other request codes. Failures before Firebase use step 1 and later failures use step 2.
 */
package com.zennolix.doy.signin

import android.content.Intent
import android.util.Log
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.auth.GoogleAuthProvider

class SignInWithGoogle(
    private val activity: BaseActivity,
    private val auth: FirebaseAuth,
    private val listener: SignInWithGoogleListener
) {

    private val googleSignInClient: GoogleSignInClient

    init {
        // requestIdToken makes account.idToken available, and the Firebase credential in
        // firebaseAuthWithGoogle needs it.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(activity.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(activity, gso)
    }

    fun signIn() {
        val signInIntent = googleSignInClient.signInIntent
        // The result comes back to the activity's onActivityResult, not to this class.
        activity.startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    /**
     * resultCode is not needed because a cancel or error surfaces as an ApiException when the task
     * is read.
     */
    fun onGetResult(requestCode: Int, data: Intent?) {
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // 구글 로그인에 성공한 경우
                val account = task.getResult(ApiException::class.java)!!
                val accountId = account.id
                if (accountId.isNullOrBlank()) {
                    // An account with no id stops here, before any Firebase call.
                    listener.onSignInFailed("No google account id", 1)
                } else {
                    Log.d(TAG, "Firebase auth with google: $accountId")

                    // 파이어베이스 구글 OAuth 로그인 진행
                    firebaseAuthWithGoogle(account.idToken, snsId = accountId)
                }
            } catch (e: ApiException) {
                val statusCode = e.statusCode
                // The message takes the form "<code>: <status name>", with step 1.
                val msg = GoogleSignInStatusCodes.getStatusCodeString(statusCode)
                listener.onSignInFailed("${statusCode}: $msg", 1)
            }
        }
    }

    private fun firebaseAuthWithGoogle(idToken: String?, snsId: String) {

        // Only the ID token is used; the access-token argument is null.
        val credential = GoogleAuthProvider.getCredential(idToken, null)

        auth.signInWithCredential(credential)
            .addOnCompleteListener(activity) { task ->
                if (activity.isFinishing) {
                    return@addOnCompleteListener
                }
                if (task.isSuccessful) {
                    val user = auth.currentUser
                    if (user != null) {
                        // Passing true forces a refresh. The string reported as accessToken is the
                        // Firebase ID token, not a Google token.
                        auth.getAccessToken(true)
                            .addOnSuccessListener { getTokenResult: GetTokenResult? ->
                                val accessToken = getTokenResult?.token ?: "no access token"
                                listener.onSignInSucceeded(snsId, accessToken, user)
                            }
                            .addOnFailureListener {
                                listener.onSignInFailed("No ACCESS TOKEN", 2)
                            }
                    } else {
                        val msg = activity.getString(R.string.no_signed_user_data)
                        listener.onSignInFailed(msg, 2)
                    }
                } else {
                    val errorMsg = task.exception?.localizedMessage ?: "(Unknown error)"
                    listener.onSignInFailed(errorMsg, 2)
                }
            }
    }

    fun signOut() {
        // signOut and revokeAccess are both started without waiting on each other. revokeAccess
        // also drops the access the user granted. Firebase auth is not signed out here.
        googleSignInClient.signOut().addOnCompleteListener {
            Log.d(TAG, "google signOut")
        }
        googleSignInClient.revokeAccess().addOnCompleteListener {
            Log.d(TAG, "google revokeAccess")
        }
    }

    companion object {
        private const val TAG = "SignInWithGoogle"
        private const val RC_SIGN_IN = 9001
    }
}
