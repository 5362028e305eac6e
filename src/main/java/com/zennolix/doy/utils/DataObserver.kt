/*
 * Passes the body of any Retrofit response, untyped, to onGetData, and stream errors through
 * ApiHelper.networkError to onGetError, unless the activity is finishing.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.common.BaseActivity

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import retrofit2.Response

class DataObserver (
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onGetData: (res: Any?) -> Unit,
    private val onGetError: (err: Throwable) -> Unit
): Observer<Response<*>> {

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(response: Response<*>) {
        if (activity.isFinishing)
            return
        if (isShowLoading) activity.hideLoadingDlg()
        // The status code is not checked, so a non-2xx response, whose Retrofit body() is null,
        // reaches onGetData as null.
        onGetData(response.body())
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
