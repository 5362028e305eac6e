/*
 * Delivers an order list from a Retrofit response to onGetList, always as a non-null list. Stream
 * errors go through ApiHelper.networkError to onGetError. Both paths stop early once the activity
 * is finishing, and they hide the loading dialog when isShowLoading is set.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.model2.OrderBookInfo

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import retrofit2.Response

class OrderHistoryObserver (
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onGetList: (list: List<OrderBookInfo>) -> Unit,
    private val onGetError: (err: Throwable) -> Unit
): Observer<Response<List<OrderBookInfo>>> {

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(response: Response<List<OrderBookInfo>>) {
        if (activity.isFinishing)
            return
        if (isShowLoading) activity.hideLoadingDlg()

        // 204 No Content means there are no orders
        if (response.code() == 204)
            onGetList(listOf())
        else {
            val list = response.body()
            // Any other status with a null body, including a non-2xx response, also becomes an
            // empty list rather than an error.
            onGetList(list ?: listOf())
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
