/*
 * Delivers a list of categories from an RxJava stream to onGetList, hiding the loading dialog
 * first when isShowLoading is set. onNext and onError share one guard: once the activity is
 * finishing, nothing runs, not even the dialog call.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.model2.CommonCategory

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class CategoriesObserver (
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onGetList: (list: List<CommonCategory>) -> Unit,
    private val onGetError: (err: Throwable) -> Unit
): Observer<List<CommonCategory>> {

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(response: List<CommonCategory>) {
        if (activity.isFinishing)
            return
        if (isShowLoading) activity.hideLoadingDlg()
        onGetList(response)
    }

    override fun onError(e: Throwable) {
        if (activity.isFinishing)
            return
        if (isShowLoading) activity.hideLoadingDlg()
        // Errors pass through ApiHelper.networkError before they reach onGetError.
        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {
    }
}
