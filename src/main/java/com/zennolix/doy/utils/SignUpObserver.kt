/*
 * Turns the sign-up call's result into one of two callbacks: onGetData with the new account id, or
 * onGetError with a Throwable. onNext and onError both begin the same way. They deliver nothing
 * once the activity is finishing, and they hide the loading dialog only when isShowLoading is set.
 * Status 400 gives the same already-registered message whether it arrives as a response or as an
 * HttpException. Status 205 has its own message.
 */
package com.zennolix.doy.utils

import android.util.Log
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.model2.SignUpResult
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import retrofit2.HttpException
import retrofit2.Response

class SignUpObserver(
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onGetError: (Throwable) -> Unit,
    private val onGetData: (accountId: Long) -> Unit
) : Observer<Response<SignUpResult>> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: Response<SignUpResult>) {
        // Returning here also leaves any loading dialog on screen, because hideLoadingDlg comes
        // after this check.
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        // The status is checked before the body, so 205 or 400 reports its own message even if the
        // body holds an accountId.
        when (t.code()) {
            205 -> {
                Log.d("SignUp", "마이그레이션이 실패하였다.")
                onGetError(Error(activity.getString(R.string.user_info_migration_failed)))
                return
            }
            400 -> {
                Log.d("SignUp", "이미 동일한 이메일을 사용하는 사용자가 존재합니다.#1")
                onGetError(Error(activity.getString(R.string.login_already_account)))
                return
            }
        }

        // 201 is only logged and then reads accountId like any other status outside 205 and 400.
        if (t.code() == 201) Log.d("SignUp", "마이그레이션이 필요하다.")

        // A null body or a null accountId both give the generic failure message. For a non-2xx
        // status such as 500, Retrofit's body() is null, so that response ends here instead of in
        // onGetData.
        val signUpResult = t.body()?.accountId
        if (signUpResult == null) {
            onGetError(Error(activity.getString(R.string.get_signup_user_info_failed)))
            return
        }
        onGetData(signUpResult)
    }

    override fun onError(e: Throwable) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()

        // Only HTTP failures keep their type: 400 gets the fixed message and other statuses pass
        // through unchanged. Every other failure is wrapped by ApiHelper.networkError.
        if (e is HttpException) {
            if (e.code() == 400) {
                Log.d("SignUp", "이미 동일한 이메일을 사용하는 사용자가 존재합니다.#2")
                onGetError(Error(activity.getString(R.string.login_already_account)))
            } else {
                onGetError(e)
            }
        } else {
            onGetError(ApiHelper.networkError(e))
        }
    }

    override fun onComplete() {

    }
}
