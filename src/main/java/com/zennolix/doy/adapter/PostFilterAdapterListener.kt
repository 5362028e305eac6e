package com.zennolix.doy.adapter

interface PostFilterAdapterListener {
    /**
     * Called when selection changes
     */
    fun selectionChanged()

    /**
     * Check if the given post has been added to book pages
     */
    fun isPostInBookPages(postId: String): Boolean
}
