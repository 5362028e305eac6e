/*
 * A ConstraintLayout that inflates the user-info widget, shows post, point, coupon and
 * push-message counts, and forwards taps on its four icons to a listener. Taps are forwarded only
 * while dynamicContents is non-null. Setting dynamicContents to null clears all four texts,
 * including the push text, while notiCount writes the push text on its own, so a later notiCount
 * assignment fills it again.
 */
package com.zennolix.doy.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennolix.doy.R
import com.zennolix.doy.databinding.WidgetUserInfoBinding
import com.zennolix.doy.model2.HomeDynamicContents

class UserInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: WidgetUserInfoBinding

    init {
        // Attaches the inflated widget to this view; it must run before setupViews, whose
        // listeners read binding.
        binding = WidgetUserInfoBinding.inflate(LayoutInflater.from(context), this, true)
        setupViews()
    }

    private fun setupViews() {
        binding.ivPostIcon.setOnClickListener {
            // While no contents are set, the tap is ignored.
            dynamicContents?.let {
                listener?.onPost()
            }
        }
        binding.ivPointIcon.setOnClickListener {
            dynamicContents?.let {
                listener?.onPoint()
            }
        }
        binding.ivCouponIcon.setOnClickListener {
            dynamicContents?.let {
                listener?.onCoupon()
            }
        }
        binding.ivPushMessageIcon.setOnClickListener {
            dynamicContents?.let {
                listener?.onPushMessage()
            }
        }
    }

    /**
     * With no listener set, taps are dropped silently.
     */
    var listener: UserInfoViewListener? = null

    var dynamicContents: HomeDynamicContents? = null
        set(value) {
            field = value
            if (value != null) {
                // For example, posts 3 shows "3 " followed by the unit_post string.
                binding.tvPost.text = "${value.posts} ${context.getString(R.string.unit_post)}"
                binding.tvPoint.text = "${value.point} P"
                binding.tvCoupon.text = context.getString(R.string.unit_coupon, value.coupons)
            } else {
                binding.tvPost.text = ""
                binding.tvPoint.text = ""
                binding.tvCoupon.text = ""
                // The push text is cleared here too, although only notiCount sets it.
                binding.tvPush.text = ""
            }
        }

    var notiCount: Int = 0
        set(value) {
            field = value
            // The count is shown even while dynamicContents is null; for example, 5 is formatted
            // into unit_push_message.
            binding.tvPush.text = context.getString(R.string.unit_push_message, value)
        }
}
