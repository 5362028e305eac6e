package com.zennolix.doy.compose.tools.size

interface CompSizeToolbarListener {
    /**
     * Tap on the close button. The toolbar does not hide itself.
     */
    fun onClose()

    /**
     * size is a ratio of the default font size, e.g. 1.5 for one and a half times.
     */
    fun onSize(size: Float)
}
