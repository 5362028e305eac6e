/*
 * Reports the result of removing a book member. Only exactly 200 counts as success; any other
 * status, including 201 or 204, goes to onGetError with the status code in the message. Transport
 * failures are wrapped by ApiHelper.networkError.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody
import retrofit2.Response
import java.net.HttpURLConnection

class RemoveBookMemberObserver(
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onSuccess: () -> Unit,
    private val onGetError: (err: Throwable) -> Unit
) : Observer<Response<ResponseBody>> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(response: Response<ResponseBody>) {
        // The finishing check comes before hiding the dialog, so a closing activity gets neither
        // the dialog call nor any callback.
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()

        if (response.code() != HttpURLConnection.HTTP_OK) {
            onGetError(Error(activity.getString(R.string.server_response_code, response.code())))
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
