/*
 * Panel with one invite button for a book's owner; clicks go to listener, and isWorkingNow enables
 * the button.
 */
package com.zennolix.doy.library

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

import com.zennolix.doy.R

class BookOwnerPanel @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {
    var listener: BookOwnerPanelListener? = null

    /**
     * Starts false without running the setter, so btn_invite keeps its layout state until first
     * assigned.
     */
    var isWorkingNow: Boolean = false
        set(value) {
            field = value
            findViewById<AppCompatButton>(R.id.btn_invite).isEnabled = value
        }

    init {
        // Must come before setupViews, which looks up btn_invite in this inflated layout.
        LayoutInflater.from(context).inflate(R.layout.panel_book_owner, this, true)
        setupViews()
    }

    private fun setupViews() {
        findViewById<AppCompatButton>(R.id.btn_invite).setOnClickListener {
            listener?.invite()
        }
    }

}
