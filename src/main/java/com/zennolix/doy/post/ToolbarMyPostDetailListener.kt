/*
 * Callbacks that ToolbarMyPostDetail invokes, one for each toolbar button.
 */
package com.zennolix.doy.post

interface ToolbarMyPostDetailListener {
    fun onBack()
    fun onMore()
    fun onEdit()
    fun onShare()
}
