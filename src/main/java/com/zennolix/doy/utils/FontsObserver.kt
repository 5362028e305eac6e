/*
 * Hands a list of font entries from an RxJava stream to onGetList, or a failure mapped by
 * ApiHelper.networkError to onGetError. Nothing runs once the activity is finishing. Otherwise the
 * loading dialog is hidden first if isShowLoading was set.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.model2.FontInfo2

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class FontsObserver (
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onGetList: (list: List<FontInfo2>) -> Unit,
    private val onGetError: (err: Throwable) -> Unit
): Observer<List<FontInfo2>> {

    /**
     * No Disposable is stored, so the stream cannot be cancelled from here.
     */
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(response: List<FontInfo2>) {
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
