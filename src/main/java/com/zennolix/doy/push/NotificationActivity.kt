/*
 * Loads the account's push messages from RealmManager into NotificationAdapter. The adapter
 * reports its item count back through a callback, which drives the empty label. Swipes and the
 * more menu change the stored messages through the adapter or RealmManager. finish marks
 * everything read before the activity closes.
 */
package com.zennolix.doy.push

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.common.menu.BottomPopupMenu2
import com.zennolix.doy.common.toolbar.ToolbarBackMoreListener
import com.zennolix.doy.databinding.ActivityNotificationBinding
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model2.RealmManager

/**
 * The push messages of the signed-in account, newest first, unread ones highlighted. A swipe deletes
 * one; the more menu marks all read or deletes all; leaving the screen marks them read. A day
 * template picked in NotificationAdapter comes back to the caller as "template_id".
 */
class NotificationActivity : BaseActivity() {

    companion object {
        fun startActivityForResult(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, NotificationActivity::class.java), requestCode)
        }
    }

    private lateinit var binding: ActivityNotificationBinding
    /**
     * Lazy, so the account id is read once on first use in onCreate and reused by the menu actions
     * and finish.
     */
    private val accountId by lazy { AccountManager.getAccountId(this) }
    /**
     * The lambda receives the adapter's current count and toggles the empty label. The adapter
     * itself is created on first access in onCreate.
     */
    private val adapter by lazy { NotificationAdapter(this) { count -> showEmpty(count) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setListener(object : ToolbarBackMoreListener {
            override fun onBack() {
                onBackPressed()
            }

            override fun onMore() {
                BottomPopupMenu2(this@NotificationActivity)
                    .addMenu(getString(R.string.notification_read_all), false) {
                        // Marks every message of the account read in storage, then redraws all
                        // rows so the highlighting follows.
                        RealmManager.instance.setAllPushMessagesToRead(accountId)
                        adapter.notifyDataSetChanged()
                    }
                    .addMenu(getString(R.string.notification_delete_all), true) {
                        RealmManager.instance.deleteAllPushMessages(accountId)
                    }
                    .show()
            }
        })

        binding.rvMessages.layoutManager = LinearLayoutManager(this)
        binding.rvMessages.adapter = adapter
        // Drag directions are 0 and swipe directions are left or right. Any horizontal swipe
        // removes the row, and onMove returning false rules out reordering.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            override fun onMove(rv: RecyclerView, vh: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The row's current position in the adapter is passed to removeItem.
                adapter.removeItem(viewHolder.adapterPosition)
            }
        }).attachToRecyclerView(binding.rvMessages)

        adapter.messages = RealmManager.instance.getAllPushMessages(accountId)
        // Sets the label once from the loaded count; later changes arrive through the adapter's
        // callback.
        showEmpty(adapter.itemCount)
    }

    private fun showEmpty(count: Int) {
        binding.tvEmpty.visibility = if (count == 0) View.VISIBLE else View.GONE
    }

    override fun finish() {
        // Runs before super.finish, so leaving through the toolbar's back, which calls
        // onBackPressed, or any other path that calls finish marks all messages read.
        RealmManager.instance.setAllPushMessagesToRead(accountId)
        super.finish()
    }
}
