/*
 * Maps the book update response to onSuccess or to onGetError, which here also receives a status
 * code. onNext and onError skip callbacks for a finishing activity, and both hide the loading
 * dialog when isShowLoading is set.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody
import retrofit2.Response

class UpdateBookObserver(
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onSuccess: () -> Unit,
    private val onGetError: (Throwable, code: Int) -> Unit
) : Observer<Response<ResponseBody>> {

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: Response<ResponseBody>) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()

        // Only 200 succeeds. A 404, for example, calls onGetError with a message containing 404,
        // and also with 404 as the code.
        if (t.code() != 200) {
            onGetError(Error(activity.getString(R.string.server_response_code, t.code())), t.code())
            return
        }
        onSuccess()
    }

    override fun onError(e: Throwable) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()

        // Code 0 is passed for every failure on this path, while onNext passes the response's own
        // status.
        onGetError(ApiHelper.networkError(e), 0)
    }

    override fun onComplete() {

    }
}
