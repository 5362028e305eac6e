/*
 * Subclasses choose a sideways slide or a bottom-sheet style transition through the constructor
 * flag, and the same choice is applied when the screen opens and when it finishes.
 */
package com.zennolix.doy.common

import android.os.Bundle

import com.zennolix.doy.R

abstract class AnimatedBaseActivity(private val isHorizontal: Boolean = true) : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isHorizontal) {
            overridePendingTransition(R.anim.activity_start_enter, R.anim.activity_start_exit)
        } else {
            // Bottom mode animates only the incoming screen; 0 means no animation for the screen
            // behind it.
            overridePendingTransition(R.anim.bottom_menu_in, 0)
        }
    }

    override fun finish() {
        super.finish()
        if (isHorizontal) {
            overridePendingTransition(R.anim.activity_end_enter, R.anim.activity_end_exit)
        } else {
            overridePendingTransition(0, R.anim.bottom_menu_out)
        }
    }
}
