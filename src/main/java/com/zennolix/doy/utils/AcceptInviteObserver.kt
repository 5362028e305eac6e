/*
 * Handles the reply to an invite-acceptance request by turning the HTTP status into either an
 * AcceptInviteResp for onGetData or an Error for onGetError. Both onNext and onError do nothing
 * once the activity is finishing. Otherwise they hide the loading dialog first, but only when
 * isShowLoading is set.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.network.response.AcceptInviteResp
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import retrofit2.Response

class AcceptInviteObserver(
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onGetData: (AcceptInviteResp) -> Unit,
    private val onGetError: (Throwable) -> Unit
) : Observer<Response<AcceptInviteResp>> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(response: Response<AcceptInviteResp>) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()

        // Only status 200 can yield data; 201 and every other code become an Error with a
        // localized message.
        when (response.code()) {
            // A 200 with a null body is still a failure: the elvis operator falls through to
            // onGetError with the no-data message.
            200 -> response.body()?.let { onGetData(it) } ?: onGetError(Error(activity.getString(R.string.error_no_data)))

            // Status 201 is a 2xx code but is reported as an error here, not as success.
            201 -> onGetError(Error(activity.getString(R.string.already_invited_or_code_expired)))

            else -> onGetError(Error(activity.getString(R.string.no_book_or_edit_completed)))
        }
    }

    override fun onError(e: Throwable) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        // Transport failures, as opposed to HTTP statuses, arrive here and are passed through
        // ApiHelper.networkError before reaching the caller.
        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {}


}
