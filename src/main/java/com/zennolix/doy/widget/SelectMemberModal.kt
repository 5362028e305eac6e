/*
 * A full-screen dialog that lists an "all members" choice followed by one row per profile, shows a
 * checkmark on the current selection, and reports the tapped choice to a SelectMemberModalListener
 * before closing. onCreate configures the window and then calls setupViews, which inflates the
 * same item layout for every entry and appends each to layout_members in list order. Tapping
 * layout_empty, or cancelling the dialog, dismisses it without any listener callback.
 */
package com.zennolix.doy.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.zennolix.doy.R
import com.zennolix.doy.model2.DoyProfile
import com.support.nam.StringUtils
import com.support.nam.widget.NCircleImageView

class SelectMemberModal(context: Context,
                        val members: List<DoyProfile>,
                        val selectedMember: DoyProfile?,
                        val listener: SelectMemberModalListener?): Dialog(context, R.style.AppTheme_Builder) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires this before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.modal_select_member)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // apply returns the edited attributes, and run writes them back to the window so the
        // full-screen size, the animation style and the translucent status flag take effect.
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            windowAnimations = R.style.AppTheme_BottomPopupMenu
            flags = flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        }?.run {
            window?.attributes = this
        }
        // A transparent window background leaves only the layout's own drawing visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setupViews()
    }

    private fun setupViews() {
        findViewById<ConstraintLayout>(R.id.layout_empty).setOnClickListener {
            dismiss()
        }

        // Add the "all members" item
        LayoutInflater.from(context).inflate(R.layout.item_select_book_member, null).run {
            // The "all" row reuses the member layout, hiding the avatar and name in favour of
            // tv_all; INVISIBLE keeps their space in the row.
            findViewById<NCircleImageView>(R.id.iv_profile).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_name).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_all).visibility = View.VISIBLE
            setOnClickListener {
                onAllSelected()
            }

            // A null selectedMember marks "all members" as the current choice.
            findViewById<ImageView>(R.id.iv_checkmark).visibility =
                if (selectedMember == null) View.VISIBLE else View.INVISIBLE
            // The item was inflated with no parent, so it must be added by hand. The this@
            // qualifier is needed because inside run a plain findViewById would search the item
            // view.
            this@SelectMemberModal.findViewById<LinearLayout>(R.id.layout_members).addView(this)
        }

        // Add member items
        members.forEach { member ->
            LayoutInflater.from(context).inflate(R.layout.item_select_book_member, null).run {
                // A null or empty avatar gets the default image directly. Otherwise Glide loads
                // the avatar and shows the same default while loading or on failure.
                if (!StringUtils.isNullOrEmpty(member.avatar)) {
                    Glide.with(context)
                        .load(member.avatar)
                        .placeholder(R.drawable.img_default_profile)
                        .error(R.drawable.img_default_profile)
                        .into(findViewById<NCircleImageView>(R.id.iv_profile))
                } else {
                    findViewById<NCircleImageView>(R.id.iv_profile).setImageResource(
                        R.drawable.img_default_profile
                    )
                }

                findViewById<TextView>(R.id.tv_name).text =
                    if (!StringUtils.isNullOrEmpty(member.name)) member.name else "(no name)"

                setOnClickListener {
                    onMemberSelected(member)
                }

                // == calls DoyProfile's equals, which is reference identity unless DoyProfile
                // overrides it.
                findViewById<ImageView>(R.id.iv_checkmark).visibility =
                    if (selectedMember == member) View.VISIBLE else View.INVISIBLE

                this@SelectMemberModal.findViewById<LinearLayout>(R.id.layout_members).addView(this)
            }
        }
    }

    /**
     * The listener is told before the dialog closes; with a null listener the tap only dismisses.
     */
    private fun onAllSelected() {
        listener?.onAllSelected()
        dismiss()
    }

    private fun onMemberSelected(member: DoyProfile) {
        listener?.onMemberSelected(member)
        dismiss()
    }
}
