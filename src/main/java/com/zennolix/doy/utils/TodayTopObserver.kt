/*
 * Hands a list of TodayListItem2 to the screen without sorting or filtering, unlike
 * ProductListObserver, which sorts by page. Each onNext call invokes onGetList once, so a stream
 * that emits several lists triggers several calls.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.model2.TodayListItem2
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class TodayTopObserver(
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onGetList: (list: List<TodayListItem2>) -> Unit,
    private val onGetError: (err: Throwable) -> Unit
) : Observer<List<TodayListItem2>> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(response: List<TodayListItem2>) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        onGetList(response)
    }

    override fun onError(e: Throwable) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {}

}
