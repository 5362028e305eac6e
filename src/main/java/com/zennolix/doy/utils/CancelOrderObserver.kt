/*
 * Reports the outcome of an order-cancellation request as a bare success or failure, ignoring any
 * response body. onNext accepts only status 200, and onError handles transport failures via
 * ApiHelper.networkError. Both exit without any callback once the activity is finishing.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody
import retrofit2.Response

class CancelOrderObserver(
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onSuccess: () -> Unit,
    private val onGetError: (Throwable) -> Unit
) : Observer<Response<ResponseBody>> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(response: Response<ResponseBody>) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        // The match on 200 is exact, so another 2xx such as 204 is reported as an error, with 204
        // formatted into server_response_code.
        if (response.code() != 200)
            onGetError(Error(activity.getString(R.string.server_response_code, response.code())))
        else
            onSuccess()
    }

    override fun onError(e: Throwable) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {}
}
