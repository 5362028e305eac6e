/*
 * Receives PostSaver's outcome: either a failure with its cause or the saved post.
 */
package com.zennolix.doy.compose.loadsave

import com.zennolix.doy.model2.Post2

interface PostSaverListener {
    fun onFailed(error: Throwable)

    fun onSucceeded(savedPost: Post2)
}
