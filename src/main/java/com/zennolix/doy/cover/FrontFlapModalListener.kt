/*
 * Callback that receives both front flap switch states when the modal's Done is tapped.
 */
package com.zennolix.doy.cover

interface FrontFlapModalListener {
    fun frontFlapChanged(isShowAvatar: Boolean, isShowSnsAccount: Boolean)
}
