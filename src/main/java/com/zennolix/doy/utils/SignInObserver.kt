/*
 * Handles a social sign-in response and turns its status into a sign-in result, null, or an error.
 * A 201 and a 204 both call onGetData(null) after a debug log that includes snsType and snsId, so
 * the callback alone cannot tell them apart. Every other status, error statuses included, tries to
 * use the body.
 */
package com.zennolix.doy.utils

import android.util.Log
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.model2.SignInResult
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import retrofit2.Response
import java.net.HttpURLConnection

class SignInObserver(
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val snsType: String,
    private val snsId: String,
    private val onGetData: (result: SignInResult?) -> Unit,
    private val onGetError: (err: Throwable) -> Unit
) : Observer<Response<SignInResult>> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(response: Response<SignInResult>) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()

        when (response.code()) {
            HttpURLConnection.HTTP_CREATED -> {
                Log.d("SignIn", "로그인 - V1 사용자: $snsType, $snsId")
                onGetData(null)
            }

            HttpURLConnection.HTTP_NO_CONTENT -> {
                Log.d("SignIn", "로그인 - 가입되어 있지 않은 사용자: $snsType, $snsId")
                onGetData(null)
            }

            else -> {
                // 로그인 결과값 받아옴
                response.body()?.let {
                    // An error status such as 500 usually has a null body in Retrofit, so it ends
                    // in the sign-in-failed error rather than a status-code message.
                    onGetData(it)
                } ?: onGetError(Error(activity.getString(R.string.get_signin_result_failed)))
            }
        }
    }

    override fun onError(e: Throwable) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {}
}
