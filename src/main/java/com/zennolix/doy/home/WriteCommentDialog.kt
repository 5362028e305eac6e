/*
 * Full-screen dialog fragment where the user writes a book comment with a rating and posts it
 * through ApiHelper. The host context must implement WriteCommentDialogListener, which supplies
 * the target book id and is told when a comment is added. Each edit passes through a TextWatcher:
 * onTextChanged runs InputHelper validation and afterTextChanged stores the text in content. The
 * content setter enables the done button and updates the length counter. The done button posts
 * only when there is a logged-in account and a positive book id.
 */
package com.zennolix.doy.home

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.home.view.RatingView
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.DoyUtils
import com.zennolix.doy.utils.InputHelper

class WriteCommentDialog : DialogFragment() {
    companion object {
        private val TAG = DoyUtils.makeTag(WriteCommentDialog::class.java)
        /**
         * Upper bound passed to the input validation and shown in the counter, e.g. "(42/300)".
         */
        private const val MAX_INPUT_LENGTH = 300

        fun startDialog(fragmentManager: FragmentManager) {
            val newFragment = WriteCommentDialog()
            newFragment.show(fragmentManager, "writeCommentDialog")
        }
    }

    private var listener: WriteCommentDialogListener? = null
    /**
     * The setter reaches the view through requireView, so it may only be assigned while the view
     * exists. Empty text disables the done button, and 12 characters show "(12/300)".
     */
    private var content: String = ""
        set(value) {
            field = value
            requireView().findViewById<AppCompatButton>(R.id.btn_done).isEnabled = value.isNotEmpty()
            requireView().findViewById<AppCompatTextView>(R.id.tv_length).text = "(${value.length}/${MAX_INPUT_LENGTH})"
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_write_comment, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is applied in onCreate so that it is in place before onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A host that does not implement the listener makes the cast throw; it is rethrown
            // with a message that names the context.
            listener = context as WriteCommentDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement WriteCommentDialogListener")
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
            newComment()
        }

        // Tapping the root layout outside the input hides the soft keyboard.
        requireView().findViewById<ConstraintLayout>(R.id.layout_root).setOnClickListener {
            hideKeyboard(it)
        }

        requireView().findViewById<EditText>(R.id.et_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                context?.let {
                    InputHelper.validateInputText(
                        it,
                        requireView().findViewById(R.id.et_content),
                        s.toString(),
                        100,
                        MAX_INPUT_LENGTH
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {
                content = s.toString()
            }
        })

        // Each time the views are set up, the rating starts at 3.
        requireView().findViewById<RatingView>(R.id.v_rating).rating = 3

        // Posted so that focus and the soft-keyboard request run after the EditText is attached
        // and laid out.
        requireView().findViewById<EditText>(R.id.et_content).post {
            requireView().findViewById<EditText>(R.id.et_content).isFocusableInTouchMode = true
            requireView().findViewById<EditText>(R.id.et_content).requestFocus()
            val inputMgr = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMgr?.showSoftInput(requireView().findViewById(R.id.et_content), 0)
        }
    }

    /**
     * Does nothing unless the host is a BaseActivity. An account id below 1 shows a no-login error
     * and stops. A missing listener gives book id 0, so it stops without a message.
     */
    private fun newComment() {
        (activity as? BaseActivity)?.let {
            val accountId = AccountManager.getAccountId(context)
            if (accountId < 1) {
                it.showErrorAlert(getString(R.string.error_no_login_info), getString(R.string.get_book_list_fail), null)
                return
            }
            val bookId = listener?.getCommentTargetBookId() ?: 0L
            if (bookId < 1) {
                return
            }
            val rating = requireView().findViewById<RatingView>(R.id.v_rating).rating

            // On success the dialog closes before the listener is told. On failure it stays open
            // and the error's localized message is shown.
            ApiHelper.addStoreComment(it, bookId, accountId, content, rating, isShowLoading = true,
                onSuccess = {
                    dismiss()
                    listener?.commentAdded()
                },
                onGetError = { error ->
                    it.showErrorAlert(error.localizedMessage, it.getString(R.string.write_book_comment_failed), null)
                }
            )
        }
    }

    private fun hideKeyboard(view: View) {
        val inputMgr = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMgr?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
