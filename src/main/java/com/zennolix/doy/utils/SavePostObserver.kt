/*
 * Reports whether saving a post succeeded. Any status other than exactly 200 becomes one fixed
 * save-failed message without the status code, so a 204 and a 500 look the same to the caller.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody
import retrofit2.Response
import java.net.HttpURLConnection

class SavePostObserver(
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onSuccess: () -> Unit,
    private val onGetError: (err: Throwable) -> Unit
) : Observer<Response<ResponseBody>> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(response: Response<ResponseBody>) {
        // Returning early while the activity is finishing means neither the dialog nor the
        // callbacks are touched on a closing screen.
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()

        if (response.code() != HttpURLConnection.HTTP_OK) {
            onGetError(Error(activity.getString(R.string.writing_save_fail)))
        } else {
            onSuccess()
        }
    }

    override fun onError(e: Throwable) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {}
}
