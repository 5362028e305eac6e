/*
 * Runs a Facebook login and trades its access token for a Firebase sign-in, then reports the
 * outcome to the listener. signIn starts the login and registers a callback on callbackManager.
 * The host activity must pass its activity results to onGetResult, because only then does
 * callbackManager fire that callback. A Facebook success leads into firebaseAuthWithFacebook,
 * which succeeds only when the Firebase user has a non-blank email. Failures report step 1 for the
 * Facebook stage and step 2 for the Firebase stage.
 */
package com.zennolix.doy.signin

import android.content.Intent
import android.util.Log
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.utils.getLocalizedMessage2
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth

class SignInWithFacebook(
    private val activity: BaseActivity,
    private val auth: FirebaseAuth,
    private val listener: SignInWithFacebookListener
) {

    /**
     * Created once per instance, so the callback registered in signIn and the results fed through
     * onGetResult meet in the same manager.
     */
    private val callbackManager: CallbackManager =
        CallbackManager.Factory.create()

    fun signIn() {
        val loginManager = LoginManager.getInstance()
        loginManager.logInWithReadPermissions(activity, arrayListOf("public_profile", "email"))
        loginManager.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    // When the activity is finishing, the callback returns without calling the
                    // listener at all, so the caller gets neither success nor failure.
                    if (activity.isFinishing) {
                        return
                    }
                    val result = loginResult.toString()
                    val accessToken = loginResult.accessToken
                    val userId = accessToken.userId
                    Log.d(TAG, "facebook sign-in succeeded. loginResult=$result userId=$userId")
                    // The Facebook user id is read again later from this same token and used as
                    // snsId.
                    firebaseAuthWithFacebook(loginResult.accessToken)
                }

                override fun onCancel() {
                    if (activity.isFinishing) {
                        return
                    }
                    val msg = activity.getString(R.string.user_signin_cancelled)
                    // A user cancel is reported as an ordinary failure with step 1.
                    listener.onSignInFailed(msg, 1)
                }

                override fun onError(exception: FacebookException) {
                    if (activity.isFinishing) {
                        return
                    }
                    val msg = exception?.getLocalizedMessage2() ?: "(Unknown error)"
                    listener.onSignInFailed(msg, 1)
                }
            })
    }

    /**
     * The host activity should call this from onActivityResult. The request code is passed through
     * unchanged, so no filtering happens here.
     */
    fun onGetResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    private fun firebaseAuthWithFacebook(token: AccessToken) {
        Log.d(TAG, "facebook sign-in access token received")
        // The credential is built from the raw token string alone.
        val credential = FacebookAuthProvider.getCredential(token.token)
        auth.signInWithCredential(credential)
            .addOnCompleteListener(activity) { task ->
                if (activity.isFinishing) {
                    return@addOnCompleteListener
                }
                if (task.isSuccessful) {
                    val user = auth.currentUser
                    val accessToken = token.token
                    val snsId = token.userId

                    // 이메일 주소가 없는 경우 로그인 실패 처리
                    if (user == null || user.email.isNullOrBlank()) {
                        val msg = activity.getString(R.string.facebook_account_with_no_email)
                        // Firebase sign-in has already succeeded at this point, and nothing here
                        // signs out, so auth.currentUser can stay set after this step-2 failure.
                        listener.onSignInFailed(msg, 2)
                        return@addOnCompleteListener
                    }

                    Log.d(TAG, "페이스북 이메일 주소: ${user.email}")
                    // The accessToken passed on is Facebook's token string, not a Firebase token.
                    listener.onSignInSucceeded(snsId, accessToken, user)
                } else {
                    val errorMsg = task.exception?.localizedMessage ?: "(Unknown error)"
                    listener.onSignInFailed(errorMsg, 2)
                }
            }
    }

    fun signOut() {
        // Only the Facebook session is ended; the Firebase auth state is left as it is.
        LoginManager.getInstance().logOut()
    }

    companion object {
        private const val TAG = "SignInWithFacebook"
    }
}
