/*
 * Prompts for a single line of text: an AlertDialog wraps an AppCompatEditText in a padded
 * ConstraintLayout, with the input type, hint, title and length limit supplied by the caller.
 * Edits flow through a watcher into text, whose setter keeps the OK button enabled only while the
 * text is non-empty. The show listener captures the button and applies the same rule to the
 * initial text. Pressing OK rereads the field and calls onOk with non-empty text only.
 */
package com.zennolix.doy.common.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennolix.doy.utils.InputHelper

class InputTextDialog(
    val inputType: Int,
    initialText: String,
    val hint: String,
    val title: String,
    val maxLength: Int,
    val onOk: (String) -> Unit
) {
    private var doneButton: Button? = null

    private var text: String = initialText
        set(value) {
            field = value
            doneButton?.run { isEnabled = value.isNotEmpty() }
        }

    fun show(context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        val density = context.resources.displayMetrics.density
        // Padding is 4 dp vertically and 8 dp horizontally; at density 3 that is 12 px top and
        // bottom and 24 px left and right.
        val layout = ConstraintLayout(context).apply {
            (4 * density).toInt().let { padding ->
                setPadding(2 * padding, padding, 2 * padding, padding)
            }
        }

        val input = AppCompatEditText(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The qualified reference is needed because inside apply the EditText's own inputType
            // and hint would otherwise shadow the constructor values.
            inputType = this@InputTextDialog.inputType
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            this.setText(this@InputTextDialog.text)
            hint = this@InputTextDialog.hint
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19F)
            setLineSpacing(0F, 1.6F)
            isSingleLine = true
            maxLines = 1
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(text: Editable?) {
                    this@InputTextDialog.text = text.toString()
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    // nothing
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // this@apply is the EditText; maxLength goes to the validator as the last
                    // argument, alongside 1.
                    InputHelper.validateInputText(context, this@apply, text.toString(), 1, this@InputTextDialog.maxLength)
                }
            })
        }
        layout.addView(input)
        builder.setView(layout)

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
                doneButton = getButton(DialogInterface.BUTTON_POSITIVE)
                doneButton?.isEnabled = this@InputTextDialog.text.isNotEmpty()
            }
        }
        dialog.show()
    }
}
