package com.zennolix.doy.utils

import com.zennolix.doy.common.BaseActivity
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Any response reaching onNext counts as success; the status code is never checked.
 */
class AddStoreCommentObserver(
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onSuccess: () -> Unit,
    private val onGetError: (Throwable) -> Unit
) : Observer<Response<ResponseBody>> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: Response<ResponseBody>) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        // Runs even for non-2xx codes, since only transport failures reach onError.
        onSuccess()
    }

    /**
     * Network failures are mapped through ApiHelper before reaching the caller.
     */
    override fun onError(e: Throwable) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {}
}
