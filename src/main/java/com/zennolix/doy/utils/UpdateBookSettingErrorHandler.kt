package com.zennolix.doy.utils

// Forwards only the error; the status code is ignored.
class UpdateBookSettingErrorHandler(private val onGetError: (Throwable) -> Unit) :
    (Throwable, Int?) -> Unit{

    /**
     * Adapts a one-argument error callback to UpdateBookObserver's two-argument form.
     */
    override fun invoke(e: Throwable, code: Int?) {
        onGetError(e)
    }

}
