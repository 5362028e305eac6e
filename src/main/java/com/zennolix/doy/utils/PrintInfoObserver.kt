/*
 * Fetches print information and maps the status to data, no data, or an error. A 204 yields
 * onGetData(null), so callers must treat null as a valid empty result rather than a failure. Other
 * 2xx statuses pass the body through.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.model2.PrintInfo
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import retrofit2.Response
import java.net.HttpURLConnection

class PrintInfoObserver(
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onGetData: (data: PrintInfo?) -> Unit,
    private val onGetError: (err: Throwable) -> Unit
) : Observer<Response<PrintInfo>> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(response: Response<PrintInfo>) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()

        if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
            onGetData(null)
        } else if (response.isSuccessful) {
            // Retrofit can still return a null body for a 2xx response, so onGetData may receive
            // null here as well as in the 204 branch.
            onGetData(response.body())
        } else {
            // Error status codes arrive here too, since only transport failures reach onError.
            onGetError(Error(activity.getString(R.string.server_response_code, response.code())))
        }
    }

    override fun onError(e: Throwable) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {}
}
