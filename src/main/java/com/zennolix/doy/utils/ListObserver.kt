/*
 * Untyped counterpart of the list observers: any List emitted by an RxJava stream goes to
 * onGetList, and errors go through ApiHelper.networkError to onGetError. Both are dropped once the
 * activity is finishing, and the loading dialog is hidden first when isShowLoading is true.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.common.BaseActivity

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class ListObserver (
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onGetList: (list: List<*>) -> Unit,
    private val onGetError: (err: Throwable) -> Unit
): Observer<List<*>> {

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(response: List<*>) {
        if (activity.isFinishing)
            return
        if (isShowLoading) activity.hideLoadingDlg()
        onGetList(response)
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
