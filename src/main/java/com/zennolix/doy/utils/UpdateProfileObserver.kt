/*
 * Maps the profile update response to onSuccess or onGetError. Both handlers return without a
 * callback when the activity is finishing and hide the loading dialog only if isShowLoading is
 * set. Failures that never produced a response go through ApiHelper.networkError.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody
import retrofit2.Response

class UpdateProfileObserver(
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

        // Only exactly 200 succeeds. A 201 or 204, for example, is reported as an error carrying
        // that code in its message.
        if (t.code() != 200) {
            onGetError(Error(activity.getString(R.string.server_response_code, t.code())))
            return
        }
        onSuccess()
    }

    override fun onError(e: Throwable) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()

        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {

    }
}
