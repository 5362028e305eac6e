/*
 * Callable with an empty invoke, for use wherever a no-op action is required.
 */
package com.zennolix.doy.compose

internal object ComposeActivityEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
