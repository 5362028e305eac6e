@file:JvmName("NameDialog")

package com.zennolix.doy.clubs

import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import com.zennolix.doy.R

/**
 * A dialog asking for one name: its button (positive) stays off while the name is blank, and hands
 * the trimmed name to onOk.
 */
fun nameDialog(context: Context, @StringRes title: Int, @StringRes hint: Int, @StringRes positive: Int, onOk: (String) -> Unit): AlertDialog {
    val name = EditText(context)
    name.setHint(hint)
    name.isSingleLine = true
    val dialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setView(name)
        .setPositiveButton(positive) { _, _ -> onOk(name.text.toString().trim()) }
        .setNegativeButton(R.string.common_btn_cancel, null)
        .create()
    // The button exists only once the dialog shows. It starts off, and the watcher, which fires
    // only on edits, turns it on for a non-blank name.
    dialog.setOnShowListener {
        val ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        ok.isEnabled = false
        name.doAfterTextChanged { ok.isEnabled = !it.isNullOrBlank() }
    }
    return dialog
}
