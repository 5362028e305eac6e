/*
 * Shows the author, the likes count and the current user's like state for one post. Assigning
 * todayListItem rebinds every child view, and a tap on the like icon is forwarded to listener with
 * that post's id. The layout is inflated in init, so the child views exist before any assignment.
 */
package com.zennolix.doy.today

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.zennolix.doy.R
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.model2.TodayListItem2
import com.support.nam.StringUtils
import kotlinx.android.synthetic.main.toolbar_today_bottom.view.*

class ToolbarTodayBottom @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    // Read when the icon is tapped, so it can be set before or after todayListItem.
    var listener: ToolbarTodayBottomListener? = null

    init {
        View.inflate(context, R.layout.toolbar_today_bottom, this)
    }

    // Assigning null resets the view to the default avatar, an empty nickname and zero likes, and
    // removes the like click handler.
    var todayListItem: TodayListItem2? = null
        set(value) {
            field = value
            value?.let {
                if (!StringUtils.isNullOrEmpty(value.avatarUrl)) {
                    Glide.with(context)
                            .load(value.avatarUrl)
                            .placeholder(R.drawable.img_default_profile)
                            .error(R.drawable.img_default_profile)
                            .into(iv_profile)
                } else {
                    // This explicit reset is needed because the view may still show a previous
                    // post's avatar.
                    iv_profile.setImageResource(R.drawable.img_default_profile)
                }

                tv_profile.text = it.nickname
                tv_sympathy.text = context.getString(R.string.share_likes_count, it.likes.size)
                // Shows the filled icon only when AccountManager.uid is among the post's likes.
                iv_sympathy.setImageResource(
                        if (it.isLike(AccountManager.uid))
                            R.drawable.img_sympathy_e
                        else
                            R.drawable.img_sympathy_d)

                iv_sympathy.setOnClickListener {
                    // Uses the post captured at assignment, so a tap reports the id of the post
                    // currently bound.
                    listener?.onLike(value.postId)
                }
            } ?: run {
                iv_profile.setImageResource(R.drawable.img_default_profile)
                tv_profile.text = ""
                tv_sympathy.text = context.getString(R.string.share_likes_count, 0)
                iv_sympathy.setOnClickListener(null)
            }
        }
}
