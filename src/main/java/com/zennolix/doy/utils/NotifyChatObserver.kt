/*
 * Reports whether a chat-notify request succeeded and ignores the response body. Retrofit hands
 * every HTTP status to onNext, while onError receives only failures that produced no response, and
 * those go through ApiHelper.networkError.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody
import retrofit2.Response

class NotifyChatObserver(
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onSuccess: () -> Unit,
    private val onGetError: (err: Throwable) -> Unit
) : Observer<Response<ResponseBody>> {

    override fun onSubscribe(d: Disposable) {}

    /**
     * Only a 2xx status is success; 4xx and 5xx reach onGetError as a server error.
     */
    override fun onNext(response: Response<ResponseBody>) {
        // Returning here while the activity is finishing also skips hiding the dialog, so no
        // callback runs against a closing screen.
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        if (response.isSuccessful) onSuccess()
        else onGetError(Error(activity.getString(R.string.server_response_code, response.code())))
    }

    override fun onError(e: Throwable) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {}
}
