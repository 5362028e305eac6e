/*
 * Loads a user profile and maps the status to data or one of three errors. A 200 with a body calls
 * onGetData; a 200 without a body, a 204, and any other status each produce an Error with its own
 * message.
 */
package com.zennolix.doy.utils

import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.network.response.ProfileResp
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import retrofit2.Response
import java.net.HttpURLConnection

class ProfileObserver(
    private val activity: BaseActivity,
    private val isShowLoading: Boolean,
    private val onGetData: (data: ProfileResp) -> Unit,
    private val onGetError: (err: Throwable) -> Unit
) : Observer<Response<ProfileResp>> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(response: Response<ProfileResp>) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()

        when (response.code()) {
            HttpURLConnection.HTTP_OK -> {
                // let returns the Unit from onGetData, which is non-null, so the elvis branch runs
                // only when the body itself is null.
                response.body()?.let {
                    onGetData(it)
                } ?: onGetError(Error(activity.getString(R.string.error_no_data)))
            }

            HttpURLConnection.HTTP_NO_CONTENT -> {
                // A 204 here means the user has no profile, and it is reported as an error rather
                // than as empty data.
                onGetError(Error(activity.getString(R.string.no_user_profile)))
            }

            else -> {
                onGetError(Error(activity.getString(R.string.server_response_code, response.code())))
            }
        }
    }

    override fun onError(e: Throwable) {
        if (activity.isFinishing) return
        if (isShowLoading) activity.hideLoadingDlg()
        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {}
}
