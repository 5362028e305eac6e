/*
 * Callbacks through which PostLoader reports a finished render or a failed load.
 */
package com.zennolix.doy.compose.loader

import com.zennolix.doy.model2.Post2

interface PostLoaderListener {

    fun onSucceeded(loader: PostLoader, post: Post2)

    fun onFailed(error: Throwable)
}
