/*
 * Callbacks raised by UserInfoView when one of its icons is tapped.
 */
package com.zennolix.doy.home.view

interface UserInfoViewListener {
    fun onPost()
    fun onPoint()
    fun onCoupon()
    fun onPushMessage()
}
