/*
 * No-op dismiss listener: onDismiss is empty, so closing the dialog has no effect.
 */
package com.zennolix.doy.compose

import android.content.DialogInterface

internal object ComposeActivityImageDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
    }
}
