/*
 * Turns a book-creation response into a book id or an error for the calling screen. Both onNext
 * and onError return at once if the activity is finishing; otherwise they hide the loading dialog
 * when asked and then call exactly one callback.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.network.response.MakebookResp
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import retrofit2.Response
import java.net.HttpURLConnection

class MakeBookObserver(
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onSuccess: (bookId: Long) -> Unit,
    private val onGetError: (err: Throwable) -> Unit
) : Observer<Response<MakebookResp>> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(resp: Response<MakebookResp>) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()

        val bookId = resp.body()?.bookId

        // A 200 whose bookId is 0, or a 201 with a valid id, still goes to the error branch.
        if (resp.code() == HttpURLConnection.HTTP_OK && bookId != null && bookId > 0) {
            // 성공
            onSuccess(bookId)
        } else {
            onGetError(Error(activity.getString(R.string.error_makebook)))
        }
    }

    override fun onError(e: Throwable) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {}
}
