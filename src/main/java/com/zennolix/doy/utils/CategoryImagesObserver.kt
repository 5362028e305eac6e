/*
 * Hands a list of recommended images from an RxJava stream to onGetList, or a failure to
 * onGetError. Both paths return early once the activity is finishing. They hide the loading dialog
 * only when isShowLoading was set.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.model2.RecommendImage

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class CategoryImagesObserver (
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onGetList: (list: List<RecommendImage>) -> Unit,
    private val onGetError: (err: Throwable) -> Unit
): Observer<List<RecommendImage>> {

    /**
     * The Disposable is not kept, so this observer cannot cancel the request.
     */
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(response: List<RecommendImage>) {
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
