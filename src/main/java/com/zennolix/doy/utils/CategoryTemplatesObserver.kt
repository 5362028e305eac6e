/*
 * Routes a list of post templates from an RxJava stream to the activity's callbacks. Each event
 * first checks isFinishing, so callbacks never reach a closing activity. It then hides the loading
 * dialog if isShowLoading is true.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.model2.PostTemplate

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class CategoryTemplatesObserver (
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onGetList: (list: List<PostTemplate>) -> Unit,
    private val onGetError: (err: Throwable) -> Unit
): Observer<List<PostTemplate>> {

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(response: List<PostTemplate>) {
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

    /**
     * Completion does nothing, so a stream that completes without emitting calls neither callback
     * and leaves the dialog as it was.
     */
    override fun onComplete() {
    }
}
