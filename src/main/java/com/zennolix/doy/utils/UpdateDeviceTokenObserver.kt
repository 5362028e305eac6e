/*
 * Maps the device-token update response to onSuccess or onGetError. It holds a plain Context
 * instead of an activity. So, unlike the sibling observers, it has no finishing check and no
 * loading dialog, and every response or failure reaches a callback.
 */
package com.zennolix.doy.utils

import android.content.Context
import com.zennolix.doy.R
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody
import retrofit2.Response

class UpdateDeviceTokenObserver(
    private val onSuccess: () -> Unit,
    private val onGetError: (Throwable) -> Unit,
    private val context: Context
) : Observer<Response<ResponseBody>> {

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: Response<ResponseBody>) {
        // Only 200 succeeds. Any other status gets a message built from the code, with the string
        // read through context.
        if (t.code() != 200) {
            onGetError(
                Error(
                    context.getString(
                        R.string.server_response_code,
                        t.code()
                    )
                )
            )
            return
        }
        onSuccess()
    }

    override fun onError(e: Throwable) {
        onGetError(ApiHelper.networkError(e))
    }

    override fun onComplete() {

    }
}
