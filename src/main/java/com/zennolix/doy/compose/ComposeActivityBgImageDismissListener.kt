/*
 * No-op dismiss listener: onDismiss has an empty body, so closing the dialog does nothing.
 */
package com.zennolix.doy.compose

import android.content.DialogInterface

internal object ComposeActivityBgImageDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
    }
}
