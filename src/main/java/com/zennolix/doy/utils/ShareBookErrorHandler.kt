/*
 * Adapts a one-argument error callback to the (Throwable, Int?) function type by ignoring the
 * action value.
 */
package com.zennolix.doy.utils

class ShareBookErrorHandler(
    private val onGetError: (err: Throwable) -> Unit
) : (Throwable, Int?) -> Unit {

    override fun invoke(err: Throwable, action: Int?) {
        onGetError(err)
    }
}
