/*
 * Maps the book-member update response to onSuccess or onGetError. onNext and onError both return
 * without a callback once the activity is finishing, and both hide the loading dialog only when
 * isShowLoading is true. A failure that never produced a response is wrapped by
 * ApiHelper.networkError.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody
import retrofit2.Response

class UpdateBookMemberObserver(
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

        // Only exactly 200 counts as success. Another 2xx such as 204 is reported as an error
        // whose message includes that code.
        if (t.code() != 200) {
            onGetError(
                Error(
                    activity.getString(
                        R.string.server_response_code,
                        t.code()
                    )
                )
            )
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
