/*
 * Reads the book id, title and the owner and working flags from the extras that
 * startActivityForResult puts, then sets up the toolbar, both panels and the list, and loads the
 * members. Every change made here (role, nickname, removal) is sent through ApiHelper and, on
 * success, is followed by a full reload via loadMembers. loadMembers splits the signed-in account
 * out as me and hands the rest to the adapter. me stays null until a load succeeds.
 */
package com.zennolix.doy.library

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennolix.doy.Config
import com.zennolix.doy.R
import com.zennolix.doy.common.AnimatedBaseActivity
import com.zennolix.doy.common.dialog.InputNicknameDialog
import com.zennolix.doy.common.toolbar.ToolbarBackDoneListener
import com.zennolix.doy.databinding.ActivityBookMemberBinding
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model2.BookRoleType2
import com.zennolix.doy.model2.DoyProfile
import com.zennolix.doy.utils.ApiHelper

/**
 * The members of a shared book: my own membership on top (nickname, quit), the other members
 * below. The owner also invites, gives or takes the editor role and takes members out.
 * Quitting returns the extra "quit_from_book", which closes the book's detail too.
 */
class BookMemberActivity : AnimatedBaseActivity() {
    companion object {
        /**
         * These keys are written in startActivityForResult and read back in onCreate, and both
         * sides use the same constants.
         */
        private const val EXTRA_BOOK_ID = "book_id"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_IS_OWNER = "is_owner"
        private const val EXTRA_IS_WORKING = "is_working"

        fun startActivityForResult(activity: Activity, bookId: Long, title: String, isOwner: Boolean, isWorking: Boolean, requestCode: Int) {
            val intent = Intent(activity, BookMemberActivity::class.java)
            intent.putExtra(EXTRA_BOOK_ID, bookId)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_IS_OWNER, isOwner)
            intent.putExtra(EXTRA_IS_WORKING, isWorking)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private lateinit var binding: ActivityBookMemberBinding
    private var bookId = 0L
    private var title = ""
    private var isOwner = false
    private var isWorking = false
    private var me: DoyProfile? = null

    /**
     * The adapter is built on first access, which is its assignment in setupViews after onCreate
     * has read isOwner and isWorking. Touching it earlier would fix both flags at false.
     */
    private val memberAdapter by lazy {
        BookMemberAdapter(this, isOwner, isWorking, object : BookMemberAdapterListener {
            override fun kickOut(member: DoyProfile) {
                showAlert(getString(R.string.confirm_remove_member, member.name), getString(R.string.remove_member),
                    getString(R.string.remove_member), true, { removeMember(member) }, null)
            }

            override fun toggleEditingRole(member: DoyProfile) {
                // Flips between the two roles: an EDITOR becomes AUTHOR, and any other role
                // becomes EDITOR.
                val role = if (member.roleType == BookRoleType2.EDITOR) BookRoleType2.AUTHOR else BookRoleType2.EDITOR
                ApiHelper.updateBookMemberRole(this@BookMemberActivity, bookId, accountId(), member.userId, role, true,
                    { loadMembers() },
                    { showErrorAlert(it.localizedMessage, getString(R.string.update_member_failed), null) })
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBookMemberBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra leaves bookId at 0 and title empty, and nothing here rejects them.
        bookId = intent.getLongExtra(EXTRA_BOOK_ID, 0)
        title = intent.getStringExtra(EXTRA_TITLE) ?: ""
        isOwner = intent.getBooleanExtra(EXTRA_IS_OWNER, false)
        isWorking = intent.getBooleanExtra(EXTRA_IS_WORKING, false)

        setupViews()
        loadMembers()
    }

    private fun accountId() = AccountManager.getAccountId(this)

    private fun setupViews() {
        binding.toolbar.setTitle(title)
        binding.toolbar.setShowDone(false)
        binding.toolbar.setListener(object : ToolbarBackDoneListener {
            override fun onBack() {
                onBackPressed()
            }
        })

        binding.panelBookMember.isWorkingNow = isWorking
        binding.panelBookMember.listener = object : BookMemberPanelListener {
            override fun editNickname() {
                // Before the first successful load me is null, so the tap is ignored; the dialog
                // starts from the current nickname.
                val myProfile = me ?: return
                InputNicknameDialog(myProfile.name, getString(R.string.nickname_in_book), getString(R.string.change_nickname)) { nickname ->
                    ApiHelper.updateBookMemberNickname(this@BookMemberActivity, bookId, accountId(), myProfile.userId, nickname, true,
                        { loadMembers() },
                        { showErrorAlert(it.localizedMessage, getString(R.string.update_member_failed), null) })
                }.show(this@BookMemberActivity)
            }

            override fun quit() {
                // Quitting needs a confirmation, then removes my own userId from the book. Only on
                // success is RESULT_OK set with the quit flag and the screen closed; a failure
                // keeps it open with an alert.
                val myProfile = me ?: return
                showAlert(getString(R.string.confirm_quit_book), getString(R.string.quit_book), getString(R.string.quit_book), true, {
                    ApiHelper.removeBookMember(this@BookMemberActivity, bookId, accountId(), myProfile.userId, true, {
                        setResult(RESULT_OK, Intent().putExtra(Config.PARAM.QuitFromBook, true))
                        finish()
                    }, { showErrorAlert(it.localizedMessage, getString(R.string.quit_book_failed), null) })
                }, null)
            }
        }

        // Non-owners never see the owner panel, so invite is reachable only for owners.
        binding.panelBookOwner.visibility = if (isOwner) View.VISIBLE else View.GONE
        binding.panelBookOwner.isWorkingNow = isWorking
        binding.panelBookOwner.listener = object : BookOwnerPanelListener {
            override fun invite() {
                InviteDialog.startDialog(supportFragmentManager, bookId, title)
            }
        }

        binding.rvMembers.layoutManager = LinearLayoutManager(this)
        binding.rvMembers.adapter = memberAdapter
    }

    private fun loadMembers() {
        ApiHelper.getBookMembers(this, accountId(), bookId, true, { members ->
            me = members.find { it.userId == accountId() }
            binding.panelBookMember.me = me
            memberAdapter.setData(members.filter { it.userId != accountId() })
        }, { showErrorAlert(it.localizedMessage, getString(R.string.get_book_members_fail), null) })
    }

    /**
     * Reached only from kickOut's confirmation; success reloads the whole list rather than
     * removing the row locally.
     */
    private fun removeMember(member: DoyProfile) {
        ApiHelper.removeBookMember(this, bookId, accountId(), member.userId, true,
            { loadMembers() },
            { showErrorAlert(it.localizedMessage, getString(R.string.update_member_failed), null) })
    }
}
