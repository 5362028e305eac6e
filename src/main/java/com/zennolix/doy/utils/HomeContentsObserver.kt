/*
 * Turns a Retrofit response carrying home-screen contents into either onGetData with a non-null
 * HomeContents, or onGetError with an Error built from a string resource. The status is checked
 * before the body. Transport failures take the separate onError path through
 * ApiHelper.networkError.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.model2.HomeContents

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import retrofit2.Response

class HomeContentsObserver (
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onGetData: (content: HomeContents) -> Unit,
    private val onGetError: (err: Throwable) -> Unit
): Observer<Response<HomeContents>> {

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(response: Response<HomeContents>) {
        if (activity.isFinishing)
            return
        if (isShowLoading) activity.hideLoadingDlg()
        // Any status but 200 fails here, including other 2xx codes; for example, 204 yields the
        // server_response_code message formatted with 204.
        if (response.code() != 200) {
            onGetError(Error(activity.getString(R.string.server_response_code, response.code())))
        } else {
            val contents = response.body()
            // A 200 with an empty body is treated as no data rather than passed on.
            if (contents != null) {
                onGetData(contents)
            } else {
                onGetError(Error(activity.getString(R.string.error_no_data)))
            }
        }
    }

    override fun onError(e: Throwable) {
        if (activity.isFinishing)
            return
        if (isShowLoading) activity.hideLoadingDlg()
        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {
    }
}
