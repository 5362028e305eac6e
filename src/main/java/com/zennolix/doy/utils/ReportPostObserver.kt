/*
 * Reports the outcome of reporting a post by mapping the status to success or a specific error. A
 * 200 means success, a 204 means the target post no longer exists, and any other status shows its
 * code.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody
import retrofit2.Response
import java.net.HttpURLConnection

class ReportPostObserver(
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onSuccess: () -> Unit,
    private val onGetError: (err: Throwable) -> Unit
) : Observer<Response<ResponseBody>> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(response: Response<ResponseBody>) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()

        when (response.code()) {
            HttpURLConnection.HTTP_OK -> {
                onSuccess()
            }

            HttpURLConnection.HTTP_NO_CONTENT -> {
                // A 204 is a failure here because the reported post is missing, so it gets its own
                // message instead of the generic status text.
                onGetError(Error(activity.getString(R.string.target_post_no_exist)))
            }

            else -> {
                onGetError(Error(activity.getString(R.string.server_response_code, response.code())))
            }
        }
    }

    override fun onError(e: Throwable) {
        // Failures with no HTTP response are converted by ApiHelper.networkError before they reach
        // the callback.
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {}
}
