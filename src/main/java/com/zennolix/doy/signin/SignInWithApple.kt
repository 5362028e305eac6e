/*
 * Signs in to Firebase through the apple.com OAuth provider and reports the result to a listener.
 * signIn starts the browser-based flow, while check picks up a flow that was already under way, as
 * a pending result.
 */
package com.zennolix.doy.signin

import android.util.Log
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.utils.getLocalizedMessage2
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider

class SignInWithApple(
    private val activity: BaseActivity,
    private val auth: FirebaseAuth,
    private val listener: SignInWithAppleListener
) {
    companion object {
        private const val TAG = "SignInWithApple"
    }

    /**
     * Asks the provider for the user's email and name; build() is called once per signIn attempt.
     */
    private val provider: OAuthProvider.Builder = OAuthProvider.newBuilder("apple.com").apply {
        setScopes(listOf("email", "name"))
    }

    fun check() {
        // Non-null only while a provider sign-in started earlier is still pending; otherwise check
        // does nothing and the listener is not called.
        val pending: Task<AuthResult>? = auth.pendingAuthResult
        if (pending != null) {
            pending.addOnSuccessListener { task: AuthResult ->
                Log.d(
                    TAG,
                    "checkPending:onSuccess:$task"
                )
                // Get the user profile with authResult.getUser() and
                // authResult.getAdditionalUserInfo(), and the ID
                // token from Apple with authResult.getCredential().
                val user = task.user
                val credential = task.credential
                // A success with no user sends no callback at all, not even a failure.
                if (user != null) {
                    listener.onSignInSucceeded(user)
                }
            }.addOnFailureListener { e: Exception ->
                Log.w(TAG, "checkPending:onFailure", e)
                val errorMessage = e.getLocalizedMessage2()
                // Step 0 marks failures from the pending check; signIn failures use step 1.
                listener.onSignInFailed(errorMessage, 0)
            }
        }
    }

    fun signIn() {
        val task: Task<AuthResult> = auth.startActivityForSignInWithProvider(
            activity,
            provider.build()
        )
        task.addOnSuccessListener { authResult: AuthResult ->
            Log.d(TAG, "애플 로그인 성공 authResult=$authResult")
            // Sign-in successful!
            val user = authResult.user
            val credential = authResult.credential
            if (user != null) {
                listener.onSignInSucceeded(user)
            }
        }
            .addOnFailureListener { e: Exception ->
                // Handle failure.
                val errorMessage = e.getLocalizedMessage2()
                listener.onSignInFailed(errorMessage, 1)
            }
    }

}
