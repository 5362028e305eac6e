package com.zennolix.doy.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zennolix.doy.LoginActivity
import com.zennolix.doy.R
import com.zennolix.doy.activity.EditorActivity
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.compose.ComposeActivity
import com.zennolix.doy.databinding.ActivityMainBinding
import com.zennolix.doy.library.AcceptInviteDialogListener
import com.zennolix.doy.library.LibraryFragment3
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.my.MyFragment2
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
         * openFragment would name a tab to open first; its only caller passes null, and the My tab
         * is the only one so far, so it is not read.
         */
        fun startActivity(context: Context, openFragment: String?) {
            Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }.also {
                context.startActivity(it)
            }
        }
    }

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AccountManager.checkSignIn(this)) {
            LoginActivity.startActivity(this)
            finish()
            return
        }
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.mainTabBar.addButton(R.drawable.selector_btn_editor) { openEditor() }
        binding.mainTabBar.addButton(R.drawable.selector_btn_library) { showTab(LibraryFragment3()) }
        binding.mainTabBar.addButton(R.drawable.selector_btn_my) { showTab(MyFragment2()) }
        binding.mainTabBar.checkMyBtn()
        if (savedInstanceState == null) {
            showTab(MyFragment2())
        }
    }

    /**
     * The editor button opens the editor the setting UseOldEditor chooses, as HomeFragment3.openEditor
     * does; the tab shown stays selected.
     */
    private fun openEditor() {
        binding.mainTabBar.prevCheckButton()
        if (NPreference.isBoolean(this, NPreference.SettingsInfo.UseOldEditor)) {
            EditorActivity.startActivityForResult(this, 10001)
        } else {
            ComposeActivity.startActivityForResult(this, ComposeActivity.StartupMode.OPEN_NORMAL, 10001)
        }
    }

    private fun showTab(tab: Fragment) {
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
     * that is shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(R.id.main_frame)?.onActivityResult(requestCode, resultCode, data)
    }
}
