package com.zennolix.doy.utils

import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * A 2xx response is success; any other status reaches onGetError as a server error.
 */
class DeleteStoreCommentObserver(
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onSuccess: () -> Unit,
    private val onGetError: (Throwable) -> Unit
) : Observer<Response<ResponseBody>> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: Response<ResponseBody>) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        // Error status codes arrive here too, since only transport failures reach onError.
        if (t.isSuccessful) onSuccess()
        else onGetError(Error(activity.getString(R.string.server_response_code, t.code())))
    }

    override fun onError(e: Throwable) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {}
}
