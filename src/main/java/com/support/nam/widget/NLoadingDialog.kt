/*
 * Shows a full-screen dialog with a transparent window background whose only content is a
 * ProgressView sized to fill it.
 */
package com.support.nam.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.support.nam.R

internal class NLoadingDialog(context : Context) : Dialog(context, R.style.FullSizeDialog) {

    init {
        setup(context)
    }

    private fun setup(context: Context) {
        // Clearing the window background leaves only the ProgressView drawn over the screen behind
        // the dialog.
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Outside taps no longer dismiss it, but the back key can still cancel, since cancelable
        // stays at its default.
        setCanceledOnTouchOutside(false)
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        val progressView = ProgressView(context)
        addContentView(progressView, layoutParams)
    }

}
