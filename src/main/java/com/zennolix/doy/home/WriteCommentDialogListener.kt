package com.zennolix.doy.home

/**
 * Host callbacks: the book id to comment on, and notice of success.
 */
interface WriteCommentDialogListener {
    fun getCommentTargetBookId() : Long
    fun commentAdded()
}
