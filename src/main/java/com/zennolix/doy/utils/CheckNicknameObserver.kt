/*
 * Turns a nickname-check response into a Boolean for onGetData, or into an Error for onGetError
 * when the status is unexpected or the request fails in transport. A finishing activity suppresses
 * every callback. The loading dialog is hidden first only when isShowLoading is true.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody
import retrofit2.Response

class CheckNicknameObserver(
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onGetData: (Boolean) -> Unit,
    private val onGetError: (Throwable) -> Unit
) : Observer<Response<ResponseBody>> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(response: Response<ResponseBody>) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        // The status itself carries the answer: 200 maps to true and 400 to false, so a 400 is a
        // normal result here. A 500, for example, goes to onGetError with the code formatted in.
        when (response.code()) {
            200 -> {
                onGetData(true)
            }
            400 -> {
                onGetData(false)
            }
            else -> onGetError(Error(activity.getString(R.string.server_response_code, response.code())))
        }
    }

    override fun onError(e: Throwable) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {}
}
