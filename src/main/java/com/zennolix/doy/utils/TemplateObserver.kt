/*
 * Passes a parsed Post2 straight to the screen. No status or null check happens here, so whatever
 * the stream emits is delivered unchanged, and only stream errors are routed through
 * ApiHelper.networkError to onGetError.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.model2.Post2
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class TemplateObserver(
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onGetData: (data: Post2) -> Unit,
    private val onGetError: (err: Throwable) -> Unit
) : Observer<Post2> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(response: Post2) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()

        onGetData(response)
    }

    override fun onError(e: Throwable) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {}
}
