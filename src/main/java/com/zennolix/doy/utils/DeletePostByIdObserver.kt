/*
 * Maps the result of deleting a post by id either to onSuccess or to onGetError, with a message
 * chosen per status. Unlike the other delete observers, onGetError comes before onSuccess in this
 * constructor, so positional callers must pass the lambdas in that order. A finishing activity
 * suppresses all callbacks.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody
import retrofit2.Response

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
        // Any other error status, such as 404 or 500, is reported as a server error.
        when (response.code()) {
            // 204 is a 2xx code, but it is matched before the isSuccessful check, so it becomes an
            // error and not a success.
            204 -> {//not exist
                onGetError(Error(activity.getString(R.string.no_post_or_invalid_request)))
            }

            // Only 400 gets this dedicated message; other 4xx codes fall to the generic branch
            // below.
            400 -> {//used in cover
                onGetError(Error(activity.getString(R.string.post_used_on_book_cover)))
            }

            else -> if (response.isSuccessful) onSuccess()
                    else onGetError(Error(activity.getString(R.string.server_response_code, response.code())))
        }
    }

    override fun onError(e: Throwable) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        // Only transport failures reach this method; HTTP error statuses are handled in onNext.
        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {}
}
