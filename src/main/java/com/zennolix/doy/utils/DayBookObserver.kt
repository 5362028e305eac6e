/*
 * Unwraps a Retrofit response holding one store book and hands it to onGetData only when it is
 * usable. Status and body are checked in turn, and each failure becomes an Error sent to
 * onGetError. Network failures go through ApiHelper.networkError instead.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.model2.StoreBook

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import retrofit2.Response

class DayBookObserver (
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onGetData: (book: StoreBook) -> Unit,
    private val onGetError: (err: Throwable) -> Unit
): Observer<Response<StoreBook>> {

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(response: Response<StoreBook>) {
        if (activity.isFinishing)
            return
        if (isShowLoading) activity.hideLoadingDlg()
        // Only exactly 200 counts: a 201 or 204 is reported as an error whose message carries that
        // code.
        if (response.code() != 200) {
            onGetError(Error(activity.getString(R.string.server_response_code, response.code())))
        } else {
            val book = response.body()
            // A 200 with no body becomes the no-data error, so onGetData never sees null.
            if (book != null)
                onGetData(book)
            else
                onGetError(Error(activity.getString(R.string.error_no_data)))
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
