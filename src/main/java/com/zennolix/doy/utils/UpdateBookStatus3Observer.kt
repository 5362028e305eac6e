/*
 * Reports a book status update through onSuccess or onGetError. The constructor takes onGetError
 * first and isShowLoading last, unlike the sibling observers, so positional calls must follow this
 * order. onError skips a finishing activity, hides the dialog if asked, and wraps the failure with
 * ApiHelper.networkError.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody
import retrofit2.Response

class UpdateBookStatus3Observer(
    private val onGetError: (Throwable) -> Unit,
    private val activity: BaseActivity,
    private val onSuccess: () -> Unit,
    private val isShowLoading: Boolean
) : Observer<Response<ResponseBody>> {

    override fun onSubscribe(d: Disposable) {
    }

    /**
     * Like onError, a finishing activity gets no callback and the loading dialog is hidden first.
     */
    override fun onNext(t: Response<ResponseBody>) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        // Only 400 is treated as an error here. Every other status, including 404 or 500, reaches
        // onSuccess.
        if(t.code() == 400){
            onGetError(Error(activity.getString(R.string.error_book_no_exist_or_invalid_request)))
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
