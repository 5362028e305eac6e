/*
 * Callable whose invoke body is empty, so running it has no effect.
 */
package com.zennolix.doy.compose

internal object ComposeActivitySavePostEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
