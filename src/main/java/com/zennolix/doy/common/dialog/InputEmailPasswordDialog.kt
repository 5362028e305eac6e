/*
 * Builds an AlertDialog from a view binding that asks for an email and a password, and calls onOk
 * with both when OK is pressed. Text watchers copy each field into the email and password
 * properties, whose setters enable the OK button only while both are non-empty. The button is only
 * captured in the show listener, so before that the setters just store values. The listener starts
 * the button disabled because the password always begins empty.
 */
package com.zennolix.doy.common.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.text.util.Linkify
import android.view.LayoutInflater
import android.widget.Button
import androidx.core.content.ContextCompat
import com.zennolix.doy.R
import com.zennolix.doy.databinding.DialogInputEmailPasswordBinding
import com.zennolix.doy.utils.InputHelper
import java.util.regex.Pattern

class InputEmailPasswordDialog(
    initialEmail: String,
    val title: String,
    val onOk: (email: String, password: String) -> Unit
) {
    /**
     * Null until the dialog is shown; the show listener sets it.
     */
    private var doneButton: Button? = null

    private var email: String = initialEmail
        set(value) {
            field = value
            doneButton?.run { isEnabled = value.isNotEmpty() && password.isNotEmpty() }
        }

    private var password: String = ""
        set(value) {
            field = value
            doneButton?.run { isEnabled = email.isNotEmpty() && value.isNotEmpty() }
        }

    fun show(context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)

        val binding = DialogInputEmailPasswordBinding.inflate(LayoutInflater.from(context))

        binding.etEmail.let {
            // Prefills the initial email before the watcher is attached, so this setText triggers
            // neither validation nor the setter.
            it.setText(email)
            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(text: Editable?) {
                    email = text.toString()
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    // nothing
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Validates on each keystroke with the arguments 1 and 50; the password field
                    // uses 1 and 30.
                    InputHelper.validateInputText(context, binding.etEmail, text.toString(), 1, 50)
                }
            })
        }

        binding.etPassword.run {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(text: Editable?) {
                    password = text.toString()
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    // nothing
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    InputHelper.validateInputText(context, binding.etPassword, text.toString(), 1, 30)
                }
            })
        }

        builder.setView(binding.root)
        builder.setCancelable(true)
        // The handler re-checks both fields, so onOk never receives an empty value; the dialog
        // closes after the click either way.
        builder.setPositiveButton(context.getString(android.R.string.ok)) { _, _ ->
            if (email.isNotEmpty() && password.isNotEmpty()) onOk(email, password)
        }
        builder.setNegativeButton(context.getString(android.R.string.cancel)) { dialog, _ ->
            dialog.cancel()
        }

        val dialog = builder.create()
        dialog.setOnShowListener { listener ->
            (listener as? AlertDialog)?.run {
                doneButton = getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                    isEnabled = false
                }
            }
        }
        dialog.show()

        // Runs after show(); turns matches of the pattern in the guide text into links coloured
        // main_blue, with the transform filter supplying each link's target.
        binding.tvEmailPasswordGuide.run {
            setLinkTextColor(ContextCompat.getColor(context, R.color.main_blue))

            val pattern = Pattern.compile("notebook.example")
            // The matched text is dropped, so every link opens the fixed site URL
            val filter = Linkify.TransformFilter { _, _ -> "" }
            Linkify.addLinks(this, pattern, "https://notebook.example", null, filter)
        }
    }
}
