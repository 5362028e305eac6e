/*
 * Reports whether a book-deletion request succeeded and passes no data to onSuccess. onNext
 * requires exactly status 200, and onError covers transport failures through
 * ApiHelper.networkError. Both do nothing once the activity is finishing.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody
import retrofit2.Response

class DeleteBookObserver(
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onSuccess: () -> Unit,
    private val onGetError: (Throwable) -> Unit
) : Observer<Response<ResponseBody>> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(response: Response<ResponseBody>) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        // Any code other than 200, including 201 or 204, is reported through onGetError with the
        // numeric code placed into the server_response_code string.
        if (response.code() != 200)
            onGetError(Error(activity.getString(R.string.server_response_code, response.code())))
        else
            onSuccess()
    }

    override fun onError(e: Throwable) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {}
}
