/*
 * Hands a list of DoyProfile members to onGetList unchanged and sends failures to onGetError after
 * ApiHelper.networkError. onSubscribe and onComplete do nothing, so all work happens in onNext and
 * onError.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.model2.DoyProfile
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class GetBookMembersObserver(
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onGetList: (List<DoyProfile>) -> Unit,
    private val onGetError: (Throwable) -> Unit
) : Observer<List<DoyProfile>> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(response: List<DoyProfile>) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        // Each emission triggers its own call, and an empty list is passed on as it is.
        onGetList(response)
    }

    override fun onError(e: Throwable) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {}
}
