/*
 * Shows the current user's own entry in a book: avatar, name, role label, and buttons to edit the
 * nickname or quit. Setting me redraws these views, isWorkingNow enables quit, and button clicks
 * go to listener. The layout is inflated in init, so the setters can find their views.
 */
package com.zennolix.doy.library

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.zennolix.doy.R
import com.zennolix.doy.model2.BookRoleType2
import com.zennolix.doy.model2.DoyProfile
import com.zennolix.doy.utils.avatar
import com.support.nam.widget.NCircleImageView

class BookMemberPanel @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {
    var listener: BookMemberPanelListener? = null

    // Me
    var me: DoyProfile? = null
        set(value) {
            field = value

            findViewById<NCircleImageView>(R.id.iv_avatar).avatar(context, value?.avatar)
            findViewById<AppCompatTextView>(R.id.tv_nickname).text = value?.name
            // AUTHOR and EDITOR map to their strings; null and any other role give empty text.
            findViewById<AppCompatTextView>(R.id.tv_role).text = when (value?.roleType) {
                null -> ""
                BookRoleType2.AUTHOR -> context.getString(R.string.role_author)
                BookRoleType2.EDITOR -> context.getString(R.string.role_editor)
                else -> ""
            }
            findViewById<AppCompatButton>(R.id.btn_edit_nickname).visibility = if (value == null) {
                INVISIBLE
            } else {
                VISIBLE
            }
            // Hiding quit leaves isEnabled as isWorkingNow last set it.
            findViewById<AppCompatButton>(R.id.btn_quit).visibility = if (value == null) {
                INVISIBLE
            } else {
                VISIBLE
            }
        }

    /**
     * Starts false without running the setter, so btn_quit keeps its layout state until first
     * assigned.
     */
    var isWorkingNow: Boolean = false
        set(value) {
            field = value

            findViewById<AppCompatButton>(R.id.btn_quit).isEnabled = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.panel_book_member, this, true)

        setupViews()
    }

    private fun setupViews() {
        // listener is read at click time, so it may be assigned after construction; clicks before
        // then do nothing.
        findViewById<AppCompatButton>(R.id.btn_edit_nickname).setOnClickListener {
            listener?.editNickname()
        }

        findViewById<AppCompatButton>(R.id.btn_quit).setOnClickListener {
            listener?.quit()
        }
    }
}
