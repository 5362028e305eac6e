/*
 * Delivers a banner list to onGetList after keeping only the banners whose bannerType is
 * FULLIMAGE. Failures go to onGetError via ApiHelper.networkError. Callbacks are skipped while the
 * activity is finishing.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.model2.Banner2
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class GetBanners2Observer(
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onGetList: (List<Banner2>) -> Unit,
    private val onGetError: (Throwable) -> Unit
) : Observer<List<Banner2>> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(response: List<Banner2>) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        // The filter keeps the server's order. If no banner is FULLIMAGE, onGetList receives an
        // empty list, not an error.
        onGetList(response.filter { it.bannerType == Banner2.BannerType2.FULLIMAGE })
    }

    override fun onError(e: Throwable) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {}
}
