/*
 * Extracts the invite code string from a Retrofit InviteCodeResp and passes it to onGetData. A
 * non-200 status, a missing body and a missing code each become an Error sent to onGetError.
 * Stream failures go through ApiHelper.networkError, and all of it is skipped once the activity is
 * finishing.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.network.response.InviteCodeResp

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import retrofit2.Response

class InviteCodeObserver (
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onGetData: (invite_code: String) -> Unit,
    private val onGetError: (err: Throwable) -> Unit
): Observer<Response<InviteCodeResp>> {

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(response: Response<InviteCodeResp>) {
        if (activity.isFinishing)
            return
        if (isShowLoading) activity.hideLoadingDlg()
        // Unlike DayBookObserver and HomeContentsObserver, this message does not include the
        // status code.
        if (response.code() != 200) {
            onGetError(Error(activity.getString(R.string.no_book_or_edit_completed)))
        } else {
            val data = response.body()
            if (data?.code != null) {
                // data.code was checked non-null on the line above, so the assertion only restates
                // that check.
                onGetData(data.code!!)
            } else {
                onGetError(Error(activity.getString(R.string.error_no_data)))
            }
        }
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
