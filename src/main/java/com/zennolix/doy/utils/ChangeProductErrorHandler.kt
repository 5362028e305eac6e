package com.zennolix.doy.utils

/**
 * Adapts a one-argument error callback to a (Throwable, Int?) handler; the code is discarded.
 */
class ChangeProductErrorHandler(private val onGetError: (Throwable) -> Unit) : ((Throwable, Int?) -> Unit) {
    override fun invoke(e: Throwable, code: Int?) {
        onGetError(e)
    }
}
