/*
 * Passes a Banner list to onGetList unchanged, with no filtering or sorting, and routes failures
 * through ApiHelper.networkError to onGetError. Each callback first checks that the activity is
 * not finishing, then hides the loading dialog only if isShowLoading was set.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.common.BaseActivity
import com.zennolix.ops.Banner
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class GetBannersObserver(
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onGetList: (List<Banner>) -> Unit,
    private val onGetError: (Throwable) -> Unit
) : Observer<List<Banner>> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(response: List<Banner>) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        // An empty list is delivered as it is.
        onGetList(response)
    }

    override fun onError(e: Throwable) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {}
}
