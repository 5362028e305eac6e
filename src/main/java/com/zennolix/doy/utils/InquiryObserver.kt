package com.zennolix.doy.utils

import androidx.annotation.StringRes
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import retrofit2.Response

/**
 * Observer of the inquiry and club calls: a 200 answer hands its body on (null when it has none), 404
 * means the inquiry (or the club, as notFound says) doesn't exist, and any other code is an error naming it.
 */
class InquiryObserver<T>(
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onGetData: (T?) -> Unit,
    private val onGetError: (Throwable) -> Unit,
    @StringRes private val notFound: Int = R.string.no_inquiry
) : Observer<Response<T>> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(response: Response<T>) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        when (response.code()) {
            200 -> onGetData(response.body())
            404 -> onGetError(Error(activity.getString(notFound)))
            else -> onGetError(Error(activity.getString(R.string.server_response_code, response.code())))
        }
    }

    override fun onError(e: Throwable) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {}
}
