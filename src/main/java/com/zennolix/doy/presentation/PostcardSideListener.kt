package com.zennolix.doy.presentation

/**
 * Taps on a postcard side's buttons: choose a post for the side, edit the side's post, remove it.
 */
interface PostcardSideListener {
    /**
     * No argument names the side, so each side needs its own listener instance.
     */
    fun onSelect()
    fun onEdit()
    fun onRemove()
}
