package com.zennolix.doy.club

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zennolix.doy.R
import com.zennolix.doy.model.ClubMember
import com.zennolix.doy.utils.avatar

/**
 * The user's own row at the top of the member list: picture, club nickname and role, with the
 * buttons to change the nickname and to quit (a master hands the club over instead of quitting).
 */
class ClubMyInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : LinearLayout(context, attrs) {

    var listener: ClubInfoListener? = null

    /**
     * Each set refreshes the views; null clears the row and hides quit.
     */
    var me: ClubMember? = null
        set(value) {
            field = value
            findViewById<ImageView>(R.id.iv_avatar).avatar(context, value?.avatarUrl)
            findViewById<TextView>(R.id.tv_nickname).text = value?.nickname
            findViewById<TextView>(R.id.tv_role).text = value?.roleType?.getDisplayName(context)
            // A master never sees quit.
            findViewById<View>(R.id.btn_quit).visibility = if (value == null || value.isMaster()) View.GONE else View.VISIBLE
        }

    init {
        orientation = VERTICAL
        // Inflated and attached before the findViewById calls below, which need the layout in
        // place.
        LayoutInflater.from(context).inflate(R.layout.view_club_my_info, this, true)
        // The listener is read at tap time, so it may be set after construction.
        findViewById<Button>(R.id.btn_nickname).setOnClickListener { listener?.onNicknameClick() }
        findViewById<Button>(R.id.btn_quit).setOnClickListener { listener?.onQuitClick() }
    }
}
