/*
 * Shows an AlertDialog with a single centred EditText for a nickname, prefilled with the initial
 * value, and passes the entered text to onOk when OK is pressed. A text watcher mirrors the field
 * into text, whose setter enables the OK button only while the text is non-empty. The show
 * listener captures that button and applies the same rule, so a prefilled nickname starts with OK
 * enabled.
 */
package com.zennolix.doy.common.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import com.zennolix.doy.utils.InputHelper

class InputNicknameDialog(
    initialNickname: String,
    val msg: String,
    val title: String,
    val onOk: (String) -> Unit
) {
    private var doneButton: Button? = null

    private var text: String = initialNickname
        set(value) {
            field = value
            doneButton?.run { isEnabled = value.isNotEmpty() }
        }

    fun show(context: Context) {
        val builder = AlertDialog.Builder(context)
        // The second setMessage replaces the first, so the message shown is msg followed by a
        // newline.
        builder.setMessage(msg).setTitle(title).setMessage(msg + "\n")

        val input = AppCompatEditText(context).also { input ->
            input.inputType = InputType.TYPE_CLASS_TEXT
            input.textAlignment = View.TEXT_ALIGNMENT_CENTER
            input.setText(text)
            input.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20F)

            // 8 dp converted to pixels and truncated; at density 2.75 this gives 22 px on every
            // side.
            val padding = context.resources.displayMetrics.density.times(8).toInt()
            input.setPadding(padding, padding, padding, padding)
            input.includeFontPadding = true
            input.setLineSpacing(0F, 1.6F)
            input.maxLines = 1
            input.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(text: Editable?) {
                    this@InputNicknameDialog.text = text.toString()
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    // nothing
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Validates each change with the arguments 1 and 40.
                    InputHelper.validateInputText(context, input, text.toString(), 1, 40)
                }
            })

            builder.setView(input)
        }

        builder.setCancelable(true)
        builder.setPositiveButton(context.getString(android.R.string.ok)) { _, _ ->
            text = input.text.toString()
            if (text.isNotEmpty()) onOk(text)
        }
        builder.setNegativeButton(context.getString(android.R.string.cancel)) { dialog, _ ->
            dialog.cancel()
        }

        val dialog = builder.create()
        dialog.setOnShowListener { listener ->
            (listener as? AlertDialog)?.run {
                doneButton = getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                    isEnabled = this@InputNicknameDialog.text.isNotEmpty()
                }
            }
        }
        dialog.show()
    }
}
