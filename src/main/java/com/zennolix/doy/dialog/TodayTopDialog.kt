/*
 * Shows a full-screen dialog whose pager, backed by TodayTopPagerAdapter, opens at the position
 * given to the constructor.
 */
package com.zennolix.doy.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import com.zennolix.doy.R
import com.zennolix.doy.today.TodayTopPagerAdapter
import com.zennolix.doy.utils.DoyUtils
import kotlinx.android.synthetic.main.modal_today_top.*

class TodayTopDialog(context: Context, val position: Int) : Dialog(context, R.style.AppTheme_Builder) {
    companion object {
        private val TAG = DoyUtils.makeTag(TodayTopDialog::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.modal_today_top)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Same full-screen, translucent-status setup as PageCountModal but without a custom
        // animation; assigning the attributes back applies the edits.
        window?.attributes?.run {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            flags = flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            window?.attributes = this
        }
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setupViews()
    }

    private fun setupViews() {
        // The adapter's callback calls onBackPressed, which closes this cancelable dialog.
        vp_post.adapter = TodayTopPagerAdapter(context) { onBackPressed() }
        // Must follow the adapter assignment, since the position indexes that adapter's pages.
        vp_post.setCurrentItem(position)
    }
}
