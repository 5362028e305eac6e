/*
 * Shows a full-screen, cancelable dialog for a template id, with a preview image and message once
 * the template is loaded. When the dialog starts, it fetches the template. The result goes into
 * post, whose setter fills the views and makes the write button visible. The close button and the
 * root layout dismiss the dialog. The write button dismisses it and then invokes listener.
 */
package com.zennolix.doy.push

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.model2.Post2
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.DoyUtils
import com.zennolix.doy.utils.postImage

/**
 * 오늘의 템플릿을 보여주는 다이얼로그
 */

class TodayTemplateDialog(
        val activity: Activity,
        private val templateId: Long,
        val message: String,
        val listener: () -> Unit) : Dialog(activity, R.style.AppTheme_Builder) {

    companion object {
        val TAG = DoyUtils.makeTag(TodayTemplateDialog::class.java)

        fun startDialog(activity: Activity,
                        templateId: Long,
                        message: String,
                        listener: () -> Unit) {

            val dialog = TodayTemplateDialog(activity, templateId, message, listener)
            dialog.show()

        }
    }

    /**
     * Set from loadTemplate's success callback. The views are filled only for a non-null value,
     * and the write button becomes visible only at this point.
     */
    var post: Post2? = null
        set(value) {
            field = value

            post?.let { item ->

                findViewById<AppCompatImageView>(R.id.iv_preview).postImage(
                        context, item.previewUrl)

                findViewById<AppCompatTextView>(R.id.tv_message).setText(message)
                findViewById<AppCompatTextView>(R.id.tv_write).visibility = View.VISIBLE
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupViews and the post setter look up their views.
        setContentView(R.layout.dialog_today_template)

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // 윈도우 기본 셋업
        val params = window?.attributes
        // Stretches the window to full screen with a translucent status bar and the bottom-popup
        // animation.
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        params?.let { it.flags = it.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS }
        params?.windowAnimations = R.style.AppTheme_BottomPopupMenu
        params?.let { window?.attributes = it }

        // 윈도우 배경을 투명하게 한다.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setupViews()
    }

    override fun onStart() {
        super.onStart()

        // The fetch happens in onStart, so it runs again each time the dialog is started.
        loadTemplate(templateId)
    }

    private fun setupViews() {
        findViewById<AppCompatTextView>(R.id.tv_close).setOnClickListener {
            dismiss()
        }

        findViewById<ConstraintLayout>(R.id.layout_root).setOnClickListener {
            // 여기도 클릭이 적용된다...^^
            dismiss()
        }

        findViewById<AppCompatTextView>(R.id.tv_write).setOnClickListener {
            // The dialog closes before the caller's callback runs.
            dismiss()
            listener.invoke()
        }
    }

    private fun loadTemplate(templateId: Long) {
        // 서버로부터 오늘의 템플릿을 가져온다.
        val activity = this.activity as? BaseActivity
        // Only a BaseActivity host triggers the fetch. Otherwise, and on error, which is only
        // logged, post stays null and the content stays empty.
        if (activity != null) {
            ApiHelper.getTemplate(activity, templateId, false,
                    onGetData = {
                        post = it
                    },
                    onGetError = { e ->
                        Log.d(TAG, "Failed to day template. error=${e.localizedMessage}")
                    })
        }
    }

}
