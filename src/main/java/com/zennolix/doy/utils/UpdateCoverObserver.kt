/*
 * Maps the cover update response to onSuccess or onGetError. It skips callbacks while the activity
 * is finishing and hides the loading dialog when isShowLoading is set.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody
import retrofit2.Response

class UpdateCoverObserver(
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onSuccess: () -> Unit,
    private val onGetError: (Throwable) -> Unit
) : Observer<Response<ResponseBody>> {

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: Response<ResponseBody>) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()

        // Any status other than 200 gets the fixed cover-update message, and the code itself is
        // not passed on. A 204 and a 500, for example, look the same to the caller.
        if (t.code() != 200) {
            onGetError(Error(activity.getString(R.string.error_update_coverdata)))
            return
        }
        onSuccess()
    }

    /**
     * Failures with no response are wrapped by ApiHelper.networkError.
     */
    override fun onError(e: Throwable) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()

        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {

    }
}
