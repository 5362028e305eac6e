/*
 * Forwards a single BookDetail to onGetData and sends failures, wrapped by ApiHelper.networkError,
 * to onGetError. Nothing is delivered once the activity is finishing. In that case the loading
 * dialog is also left as it is, because the early return comes before hideLoadingDlg.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.model2.BookDetail
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class GetBookDetail3Observer(
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onGetData: (BookDetail) -> Unit,
    private val onGetError: (Throwable) -> Unit
) : Observer<BookDetail> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(response: BookDetail) {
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
