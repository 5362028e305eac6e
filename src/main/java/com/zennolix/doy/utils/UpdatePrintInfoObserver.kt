/*
 * Reports the print-info update outcome through onSuccess or onGetError. Both handlers skip
 * callbacks once the activity is finishing and hide the loading dialog when isShowLoading is set.
 * A failure with no response is wrapped by ApiHelper.networkError.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody
import retrofit2.Response

class UpdatePrintInfoObserver(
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

        // Any 2xx, such as 200 or 204, is success. A 404 yields an error message containing 404.
        if (t.isSuccessful) onSuccess()
        else onGetError(Error(activity.getString(R.string.server_response_code, t.code())))
    }

    override fun onError(e: Throwable) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()

        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {

    }
}
