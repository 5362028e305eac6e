/*
 * Passes a single book cover from an RxJava stream to onGetData, and any stream error, after
 * ApiHelper.networkError, to onGetError. Callbacks are skipped once the activity is finishing.
 * When isShowLoading is true, the loading dialog is hidden first.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.model2.BookCover2

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class CoverObserver (
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onGetData: (cover: BookCover2) -> Unit,
    private val onGetError: (err: Throwable) -> Unit
): Observer<BookCover2> {

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(response: BookCover2) {
        if (activity.isFinishing)
            return
        if (isShowLoading) activity.hideLoadingDlg()
        onGetData(response)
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
