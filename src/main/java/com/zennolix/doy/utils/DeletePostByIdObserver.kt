package com.zennolix.doy.utils

import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Note the callback order: error handler comes before success, unlike the sibling observers.
 */
class DeletePostByIdObserver(
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onGetError: (Throwable) -> Unit,
    private val onSuccess: () -> Unit,
) : Observer<Response<ResponseBody>> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(response: Response<ResponseBody>) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        // Success is the fallback, so any code other than 204 or 400, even 500, calls onSuccess.
        when (response.code()) {
            204 -> {//not exist
                onGetError(Error(activity.getString(R.string.no_post_or_invalid_request)))
            }

            400 -> {//used in cover
                onGetError(Error(activity.getString(R.string.post_used_on_book_cover)))
            }

            else -> onSuccess()
        }
    }

    override fun onError(e: Throwable) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {}
}
