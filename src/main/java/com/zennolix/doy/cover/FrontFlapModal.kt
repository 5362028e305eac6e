/*
 * Shows a full-screen, cancelable dialog with two switches that decide whether the avatar and the
 * SNS account appear on the front flap. Each switch is enabled and preset from printInfo only when
 * its value is non-blank. Cancel, a tap outside or back just dismisses. Done dismisses and passes
 * both switch states to the listener.
 */
package com.zennolix.doy.cover

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import com.zennolix.doy.R
import com.zennolix.doy.databinding.ModalFrontFlapBinding
import com.zennolix.doy.model2.PrintInfo
import com.zennolix.doy.utils.avatar

class FrontFlapModal(
    context: Context,
    val avatar: String?,
    val snsAccount: String?,
    val printInfo: PrintInfo,
    val listener: FrontFlapModalListener
)  : Dialog(context, R.style.AppTheme_Builder) {

    /**
     * Assigned in onCreate, so setupViews and onDone only run after the dialog has been created.
     */
    lateinit var binding: ModalFrontFlapBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ModalFrontFlapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        val window = this.window
        val params = window?.attributes
        // The attributes are edited in place and then set back on the window, which makes it apply
        // the full-screen size, translucent status bar and bottom-popup animation.
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            params.windowAnimations = R.style.AppTheme_BottomPopupMenu
            this.window?.attributes = params
        }
        // A transparent background removes the default dialog frame, so only the layout's own
        // drawing shows.
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setupViews()
    }

    private fun setupViews() {
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvDone.setOnClickListener { onDone() }

        // With a null or blank value the switch keeps whatever enabled and checked state the
        // layout gives it.
        if (!avatar.isNullOrBlank()) {
            binding.ivAvatar.avatar(context, avatar)
            binding.switchAvatar.isEnabled = true
            binding.switchAvatar.isChecked = printInfo.avatarAtWing
        }
        if (!snsAccount.isNullOrBlank()) {
            binding.tvSnsAccount.text = snsAccount
            binding.switchSnsAccount.isEnabled = true
            binding.switchSnsAccount.isChecked = printInfo.snsIdAtWing
        }
    }

    /**
     * Reads both switches even if one stayed disabled, so a disabled switch reports its layout
     * default.
     */
    private fun onDone() {
        dismiss()
        listener.frontFlapChanged(binding.switchAvatar.isChecked, binding.switchSnsAccount.isChecked)
    }

    companion object {
        private const val TAG = "FrontFlapModal"
    }
}
