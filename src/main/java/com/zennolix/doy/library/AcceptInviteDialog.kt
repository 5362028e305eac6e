/*
 * Shows a full-screen dialog where the user enters an invite code and a nickname, then sends both
 * to the server to join a book as an author. Two text watchers feed inputCode and inputNickname,
 * and each setter re-checks the Done button, so the button always follows the latest pair of
 * values. Pressing Done first checks that an account id and a uid are stored, then calls
 * ApiHelper.acceptInvite. On success a confirmation appears, and only after the user accepts it
 * does the dialog close and notify the host activity, which onAttach requires to implement
 * AcceptInviteDialogListener.
 */
package com.zennolix.doy.library

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model2.BookRoleType2
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.DoyUtils
import com.zennolix.doy.utils.InputHelper
import com.support.nam.StringUtils

class AcceptInviteDialog
    : DialogFragment() {
    companion object {
        private val TAG: String = DoyUtils.makeTag(AcceptInviteDialog::class.java)
        fun startDialog(fragmentManager: FragmentManager) {
            AcceptInviteDialog().show(fragmentManager, "acceptInviteDialog")
        }
    }

    private var listener: AcceptInviteDialogListener? = null
    // The setter calls requireView(), so this may be assigned only while the view exists. Done is
    // enabled only for exactly six characters plus a non-empty nickname: "12345" keeps it
    // disabled, while "123456" with the nickname "Ann" enables it.
    var inputCode: String = ""
        set(value) {
            field = value
            requireView().findViewById<AppCompatButton>(R.id.btn_done).isEnabled =
                value.length == 6 && inputNickname.isNotEmpty()
        }
    // Uses the same rule as inputCode. It is first assigned in setupViews from the stored account
    // name, which sets the initial Done state before the user types anything.
    var inputNickname: String = ""
        set(value) {
            field = value
            requireView().findViewById<AppCompatButton>(R.id.btn_done).isEnabled =
                inputCode.length == 6 && value.isNotEmpty()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_accept_invite, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it runs before the dialog is created, which is why it sits
        // in onCreate.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast failure is rethrown with a message naming the host, so attaching to an activity
        // that lacks the interface fails at once rather than later.
        try {
            listener = context as AcceptInviteDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement AcceptInviteDialogListener")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        requireView().findViewById<AppCompatButton>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_done).setOnClickListener {
            accept()
        }
        // Tapping empty space in the root layout closes the soft keyboard.
        requireView().findViewById<ConstraintLayout>(R.id.layout_root).setOnClickListener {
            hideKeyboard(it)
        }

        // letterSpacing exists only from API 21, so older devices keep the default spacing for the
        // code field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireView().findViewById<AppCompatEditText>(R.id.et_invite_code).letterSpacing = 0.1f
        }
        requireView().findViewById<AppCompatEditText>(R.id.et_invite_code).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                inputCode = s.toString()
            }
        })

        // Prefills the nickname from the account, or leaves it empty when no activity is attached,
        // which keeps Done disabled. setText runs before the watcher is attached, so it does not
        // trigger the watcher.
        inputNickname = activity?.let { AccountManager.getName(it) } ?: ""
        requireView().findViewById<AppCompatEditText>(R.id.et_nickname).setText(inputNickname)
        requireView().findViewById<AppCompatEditText>(R.id.et_nickname).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each edit is passed to InputHelper.validateInputText with bounds 1 and 40.
                // inputNickname itself is updated separately in afterTextChanged.
                context?.let { ctx ->
                    InputHelper.validateInputText(ctx, requireView().findViewById<AppCompatEditText>(R.id.et_nickname),
                            s.toString(), 1, 40)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                inputNickname = s.toString()
            }
        })
    }

    private fun hideKeyboard(view: View) {
        // A null context or a failed cast both give null, and then nothing is hidden.
        val inputManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    // Does nothing unless the host is a BaseActivity, because both the error alerts and the
    // confirmation come from it.
    private fun accept() {
        (activity as? BaseActivity)?.let {
            val accoundId = AccountManager.getAccountId(context)
            val uid = AccountManager.uid
            // An account id below 1 or an empty uid means no login is stored, so the user sees an
            // error and no request is sent.
            if (accoundId < 1 || StringUtils.isNullOrEmpty(uid)) {
                it.showErrorAlert(getString(R.string.error_no_login_info),
                        getString(R.string.get_book_list_fail), null)
                return@let
            }
            ApiHelper.acceptInvite(it, accoundId, uid, BookRoleType2.AUTHOR, inputCode, inputNickname, true, { resp ->
                if (!isAdded) return@acceptInvite
                // Flattens a multi-line title into one line, for example "My\nBook " becomes "My
                // Book".
                val title = getString(R.string.invited_to_book, resp.title.replace("\n", " ").trim())
                val message = getString(R.string.invite_success)
                // Dismissing and notifying the listener wait for the user to confirm, so the host
                // learns of the new book only after the alert closes.
                it.showConfirm(title, message, null, onOk = {
                    dismiss()
                    listener?.invited()
                })
            }, { throwable ->
                it.showErrorAlert(throwable.localizedMessage, it.getString(R.string.invite_fail), null)
            })
        }
    }
}
