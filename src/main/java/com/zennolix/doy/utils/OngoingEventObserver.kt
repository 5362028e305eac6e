/*
 * Passes the event from a Retrofit response to onGetData, where null stands for no body. Stream
 * errors go through ApiHelper.networkError to onGetError, and nothing runs once the activity is
 * finishing.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.model2.DoyEvent

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import retrofit2.Response

class OngoingEventObserver (
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onGetData: (event: DoyEvent?) -> Unit,
    private val onGetError: (err: Throwable) -> Unit
): Observer<Response<DoyEvent>> {

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(response: Response<DoyEvent>) {
        if (activity.isFinishing)
            return
        if (isShowLoading) activity.hideLoadingDlg()
        // No status check is made: a 204 and a non-2xx response both arrive as null.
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
