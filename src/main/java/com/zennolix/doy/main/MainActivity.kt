package com.zennolix.doy.main

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zennolix.doy.Config
import com.zennolix.doy.LoginActivity
import com.zennolix.doy.R
import com.zennolix.doy.activity.EditorActivity
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.compose.ComposeActivity
import com.zennolix.doy.databinding.ActivityMainBinding
import com.zennolix.doy.home.HomeFragment3
import com.zennolix.doy.library.AcceptInviteDialogListener
import com.zennolix.doy.library.LibraryFragment3
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model.MyPostManager
import com.zennolix.doy.my.MyFragment2
import com.zennolix.doy.post.MyPostFragment
import com.zennolix.doy.today.TodayActivity
import com.zennolix.doy.push.NotificationActivity
import com.zennolix.doy.push.TodayTemplateDialog
import com.zennolix.doy.utils.NPreference

/**
 * The launcher and tab host. When AccountManager.checkSignIn says a sign-in is needed it opens
 * LoginActivity, which comes back here; otherwise it shows one tab fragment at a time in
 * main_frame, chosen on the bottom tab bar.
 */
class MainActivity : BaseActivity(), AcceptInviteDialogListener {

    companion object {
        /**
         * Starts the tab host in a fresh task, so the sign-in screen that calls it is closed.
         * openFragment would name a tab to open first; its only caller passes null, so it is not
         * read and the home tab opens.
         */
        fun startActivity(context: Context, openFragment: String?) {
            Intent(context, MainActivity::class.java).apply {
                // CLEAR_TASK takes effect only with NEW_TASK and removes every activity in the
                // task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }.also {
                context.startActivity(it)
            }
        }
    }

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // checkSignIn returns true when a sign-in is needed. Finishing in onCreate skips onStart
        // and onStop, so binding is never read and the receiver is never registered.
        if (AccountManager.checkSignIn(this)) {
            LoginActivity.startActivity(this)
            finish()
            return
        }
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.mainTabBar.addButton(R.drawable.selector_btn_home) { showTab(HomeFragment3()) }
        binding.mainTabBar.addButton(R.drawable.selector_btn_writing) { showTab(MyPostFragment()) }
        binding.mainTabBar.addButton(R.drawable.selector_btn_editor) { openEditor() }
        binding.mainTabBar.addButton(R.drawable.selector_btn_library) { showTab(LibraryFragment3()) }
        binding.mainTabBar.addButton(R.drawable.selector_btn_my) { showTab(MyFragment2()) }
        binding.mainTabBar.checkHomeBtn()
        // After a recreation the fragment manager restores the tab that was shown, and the
        // notification extra is still on the intent; both steps run only on a first creation.
        if (savedInstanceState == null) {
            showTab(HomeFragment3())
            // A tap on a push's tray notification starts this screen with the message's id.
            if (intent.hasExtra("doy.message_id")) {
                gotoNotifications()
            }
        }
    }

    /** A push stored while the app is shown updates the home tab's unread badge. */
    private val pushReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            (supportFragmentManager.findFragmentById(R.id.main_frame) as? HomeFragment3)?.updateNotiCount()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered only while the screen is visible, so pushes arriving while it is stopped
        // update no badge.
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, IntentFilter("NotiMessageData"))
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver)
    }

    /** The push messages list; a day template picked there comes back as "template_id". */
    fun gotoNotifications() {
        NotificationActivity.startActivityForResult(this, Config.REQUEST_PUSH_MESSAGES)
    }

    /** The day template's preview with the message; "write" opens the editor with that template. */
    fun openDayTemplate(templateId: Long, message: String) {
        TodayTemplateDialog.startDialog(this, templateId, message) { openTemplate(templateId) }
    }

    /** The editor the setting UseOldEditor chooses, starting from the template. */
    private fun openTemplate(templateId: Long) {
        if (NPreference.isBoolean(this, NPreference.SettingsInfo.UseOldEditor)) {
            EditorActivity.startActivityForResult(this, templateId, Config.REQUEST_CODE_EDITOR)
        } else {
            ComposeActivity.startActivityForResult(this, templateId, Config.REQUEST_CODE_EDITOR)
        }
    }

    /**
     * The editor button opens the editor the setting UseOldEditor chooses, as HomeFragment3.openEditor
     * does; the tab shown stays selected.
     */
    private fun openEditor() {
        // The editor is not a tab, so the bar goes back to the tab that is still shown.
        binding.mainTabBar.prevCheckButton()
        if (NPreference.isBoolean(this, NPreference.SettingsInfo.UseOldEditor)) {
            EditorActivity.startActivityForResult(this, Config.REQUEST_CODE_EDITOR)
        } else {
            ComposeActivity.startActivityForResult(this, ComposeActivity.StartupMode.OPEN_NORMAL, Config.REQUEST_CODE_EDITOR)
        }
    }

    private fun showTab(tab: Fragment) {
        // Each tap builds a new fragment, so a tab keeps no state between visits. Without a back
        // stack entry, Back leaves the activity.
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_frame, tab)
            .commit()
    }

    /**
     * The library tab opens AcceptInviteDialog, which reports to its host activity: the library
     * reloads its books.
     */
    override fun invited() {
        (supportFragmentManager.findFragmentById(R.id.main_frame) as? LibraryFragment3)?.invited()
    }

    /**
     * Tabs start their screens through this activity, so the results are handed on to the tab
     * that is shown. A new post saved by an editor (10001) is listed on the writing tab: at once when
     * that tab is shown, else when it is next shown. A post just shared to Today ("open_fragment"="TODAY") opens the Today screen
     * at its latest posts.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Config.REQUEST_PUSH_MESSAGES && resultCode == Activity.RESULT_OK) {
            // A missing extra reads as 0, and only ids above 0 open a template.
            data?.getLongExtra("template_id", 0L)?.takeIf { it > 0 }?.let { openTemplate(it) }
        }
        if (requestCode == Config.REQUEST_CODE_EDITOR && resultCode == Activity.RESULT_OK) {
            // The flag is set even when another tab is shown, so the list loads when the writing
            // tab is next shown.
            MyPostManager.instance.isNeedToLoadLatestPosts = true
            (supportFragmentManager.findFragmentById(R.id.main_frame) as? MyPostFragment)?.myPostListFragment?.prepareData()
        }
        // Tabs start their screens through this activity, so the tab's own result handling runs
        // only through this call.
        supportFragmentManager.findFragmentById(R.id.main_frame)?.onActivityResult(requestCode, resultCode, data)
        // Checked for every request and result code, with or without RESULT_OK.
        if (data?.getStringExtra("open_fragment") == "TODAY") {
            TodayActivity.startActivity(this, true)
        }
    }
}
