/*
 * Delivers a product list to the screen, ordered by page. It receives the parsed list directly and
 * does no status check, so only stream errors reach onGetError.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.network.response.ProductResp
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class ProductListObserver(
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onGetList: (list: List<ProductResp>) -> Unit,
    private val onGetError: (err: Throwable) -> Unit
) : Observer<List<ProductResp>> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(response: List<ProductResp>) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()

        // sortedBy returns a new, stably sorted list, so items with equal page keep their server
        // order; for example, pages 3, 1, 2 become 1, 2, 3.
        onGetList(response.sortedBy { it.page })
    }

    override fun onError(e: Throwable) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {}
}
