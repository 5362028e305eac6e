/*
 * Displays an invite code fetched for one book and counts down thirty minutes until the code is
 * shown as expired. Once the view exists, the views are set up and the code is requested. On
 * success the code is shown and a main-thread runnable starts, reposting itself every second to
 * refresh the minutes and seconds left. Detaching removes any pending tick.
 */
package com.zennolix.doy.library

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.DoyUtils

import java.util.Calendar
import java.util.Date

/**
 * Shows a fetched invite code for one book with a countdown until it expires. The book id and
 * title are kept in the fragment's arguments, so a dialog the fragment manager recreates has them.
 */
class InviteDialog() : DialogFragment() {

    /**
     * startDialog uses this constructor, while a recreated fragment goes through the no-argument
     * one and reads only the bundle.
     */
    constructor(bookId: Long, bookTitle: String) : this() {
        arguments = Bundle().apply {
            putLong("bookId", bookId)
            putString("bookTitle", bookTitle)
        }
    }

    /**
     * Both getters call requireArguments, so reading them before the bundle is set throws.
     */
    val bookId get() = requireArguments().getLong("bookId")
    val bookTitle get() = requireArguments().getString("bookTitle")

    companion object {
        private val TAG = DoyUtils.makeTag(InviteDialog::class.java)

        fun startDialog(fragmentManager: FragmentManager, bookId: Long, bookTitle: String) {
            InviteDialog(bookId, bookTitle).show(fragmentManager, "inviteDialog")
        }
    }

    /**
     * Tied to the main looper, so every countdown tick runs on the UI thread and may touch views.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Non-null exactly while a countdown is scheduled: startTimer uses it as a guard and stopTimer
     * resets it.
     */
    private var updateTimeAction: Runnable? = null
    /**
     * Expiry instant in epoch milliseconds, set once when the timer starts.
     */
    private var endTime = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_invite, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style must be in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Runs after setupViews so the success callback writes into views that are already
        // configured.
        getCode()
    }

    private fun setupViews() {
        val btnClose = view!!.findViewById<AppCompatButton>(R.id.btn_close)
        btnClose.setOnClickListener {
            dismiss()
        }

        val tvTitle = view!!.findViewById<AppCompatTextView>(R.id.tv_book_title)
        tvTitle.text = bookTitle

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view!!.findViewById<AppCompatTextView>(R.id.tv_invite_code).letterSpacing = 0.1f
        }
    }

    private fun startTimer() {
        // A second call while a countdown runs returns here, keeping the original endTime.
        if (updateTimeAction != null) return
        val inviteCodeExpiryMinutes = 30

        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // Example: a code received at 10:00:00 gives an endTime of 10:30:00, in milliseconds.
        calendar.add(Calendar.MINUTE, inviteCodeExpiryMinutes)
        endTime = calendar.time.time

        updateTimeAction = object : Runnable {
            override fun run() {
                // Once detached, the tick returns without reposting, which ends the loop.
                if (!isAdded) return
                val now = Date().time
                val ms = endTime - now
                if (ms > 0) {
                    // Example: ms = 125400 gives sec 125, min 2 and lastSec 5; integer division
                    // drops the leftover 400 ms.
                    val sec = ms / 1000
                    val min = sec / 60
                    val lastSec = sec % 60
                    val tvTimeLeft = view!!.findViewById<AppCompatTextView>(R.id.tv_time_left)
                    tvTimeLeft.text = getString(R.string.min_sec, min, lastSec)
                    // The loop continues only through this repost; expiry, detach or stopTimer
                    // ends it.
                    handler.postDelayed(this, 1000)
                } else {
                    // Nothing is reposted here, so the countdown stops after showing expiry.
                    codeExpired()
                }
            }
        }

        // The first tick runs at once, so the time left appears without a one-second gap.
        handler.post(updateTimeAction!!)
    }

    private fun stopTimer() {
        if (updateTimeAction != null) handler.removeCallbacks(updateTimeAction!!)
        updateTimeAction = null
    }

    private fun codeExpired() {
        val tvTimeLeft = view!!.findViewById<AppCompatTextView>(R.id.tv_time_left)
        tvTimeLeft.text = getString(R.string.invite_code_expired)

        val tvCode = view!!.findViewById<AppCompatTextView>(R.id.tv_invite_code)
        // Greys the code to mark it as unusable.
        tvCode.setTextColor(ContextCompat.getColor(context!!, R.color.gray_text))

        val tvTimeLeft2 = view!!.findViewById<AppCompatTextView>(R.id.tv_time_left)
        tvTimeLeft2.setTextColor(ContextCompat.getColor(context!!, R.color.white))
    }

    override fun onDetach() {
        // Removing the pending tick here keeps the countdown from outliving the fragment.
        stopTimer()
        super.onDetach()
    }

    private fun getCode() {
        // Without a BaseActivity host nothing is fetched and the code view keeps its layout text.
        val baseActivity = activity as? BaseActivity ?: return

        val accountId = AccountManager.getAccountId(context)
        // Account ids below 1 count as not logged in: an alert is shown and no request is made.
        if (accountId < 1) {
            baseActivity.showErrorAlert(getString(R.string.error_no_login_info),
                    getString(R.string.get_book_list_fail), null)
            return
        }

        val onSuccess = { code: String ->
            if (isAdded) {
                val tvCode = view!!.findViewById<AppCompatTextView>(R.id.tv_invite_code)
                tvCode.text = code
                startTimer()
            }
        }

        // Strings come from baseActivity rather than the fragment, so this alert can still be
        // built after the dialog is gone.
        val onError = { error: Throwable ->
            baseActivity.showErrorAlert(
                    error.localizedMessage, baseActivity.getString(R.string.get_invite_code_failed), null)
        }

        ApiHelper.getInviteCode(baseActivity, accountId, bookId, true, onSuccess, onError)
    }
}
