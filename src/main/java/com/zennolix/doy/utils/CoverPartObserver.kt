/*
 * Reads a Retrofit response for a book cover and turns its status into one of three outcomes: no
 * cover, a cover, or an error. Like the other observers here, it ignores events once the activity
 * is finishing and hides the loading dialog when asked.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.model2.BookCover2

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import retrofit2.Response

class CoverPartObserver (
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onGetData: (cover: BookCover2?) -> Unit,
    private val onGetError: (err: Throwable) -> Unit
): Observer<Response<BookCover2>> {

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(response: Response<BookCover2>) {
        if (activity.isFinishing)
            return
        if (isShowLoading) activity.hideLoadingDlg()

        // 204 No Content means there is no cover
        if (response.code() == 204)
            onGetData(null)
        else if (response.isSuccessful)
            // Any other 2xx reaches onGetData, whose parameter is nullable because body() may be
            // null. A status such as 404 falls through to the error branch, with the code in the
            // message.
            onGetData(response.body())
        else
            onGetError(Error(activity.getString(R.string.server_response_code, response.code())))
    }

    override fun onError(e: Throwable) {
        if (activity.isFinishing)
            return
        if (isShowLoading) activity.hideLoadingDlg()
        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {
    }
}
