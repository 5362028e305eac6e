/*
 * Shows a bottom bar with a member's avatar, name and chat button. Assigning member redraws the
 * bar. A null member resets it to the default picture and a blank name, and detaches the chat
 * handler. Chat taps go to listener, which is read only when the tap happens, so it may be set
 * before or after member. hasUnreadChat toggles the button's selected state so its drawable can
 * show unread chat.
 */
package com.zennolix.doy.library.sharedposts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennolix.doy.R
import com.zennolix.doy.databinding.ToolbarSharedPostBottomBinding
import com.zennolix.doy.model2.DoyProfile
import com.zennolix.doy.utils.avatar

class ToolbarSharedPostBottom @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ToolbarSharedPostBottomBinding.inflate(LayoutInflater.from(context), this, true)

    var member: DoyProfile? = null
        set(value) {
            field = value
            if (value != null) {
                // A null or blank avatar falls back to the default profile drawable.
                if (!value.avatar.isNullOrBlank()) {
                    binding.ivProfile.avatar(context, value.avatar)
                } else {
                    binding.ivProfile.setImageResource(R.drawable.img_default_profile)
                }
                binding.tvProfile.text = value.name

                binding.btnChat.setOnClickListener {
                    // This does nothing if no listener is set when the button is tapped.
                    listener?.onChat()
                }

            } else {
                binding.ivProfile.setImageResource(R.drawable.img_default_profile)
                binding.tvProfile.text = ""

                binding.btnChat.setOnClickListener(null)
            }

            // Consume clicks on the toolbar itself
            binding.root.setOnClickListener {

            }
        }

    var listener: ToolbarSharePostBottomListener? = null

    var hasUnreadChat: Boolean = false
        set(value) {
            field = value
            // The selected state lets the button's drawable show a different look for unread chat.
            binding.btnChat.isSelected = value
        }
}
