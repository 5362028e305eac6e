/*
 * Handles the response of a version-up request for an activity. It hides the loading dialog when
 * asked, then reports 200 as success and every other result as a localized Error. onSubscribe and
 * onComplete do nothing.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody
import retrofit2.Response

class VersionUpObserver(
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onSuccess: () -> Unit,
    private val onGetError: (Throwable) -> Unit
) : Observer<Response<ResponseBody>> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(response: Response<ResponseBody>) {
        // A finishing activity gets no callbacks, so nothing touches a closing screen.
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()

        when (response.code()) {
            200 -> {
                onSuccess()
            }
            204 -> { // no content
                // A 204 is reported as a user-not-found error; any other non-200 code is embedded
                // in the failure message.
                onGetError(Error(activity.getString(R.string.user_not_found)))
            }
            else -> {
                onGetError(Error(activity.getString(R.string.version_up_failed, response.code())))
            }
        }
    }

    override fun onError(e: Throwable) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()

        // Transport failures are turned into an error through ApiHelper.networkError before
        // reaching the callback.
        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {
    }
}
