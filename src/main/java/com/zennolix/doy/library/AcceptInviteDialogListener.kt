/*
 * Lets the invite dialog's host activity learn that a book invite was accepted.
 */
package com.zennolix.doy.library

interface AcceptInviteDialogListener {
    fun invited()
}
