/*
 * White backing view behind the paper, recolored through CompPaper.backColor.
 */
package com.zennolix.doy.compose.paper

import android.content.Context
import android.graphics.Color
import android.widget.RelativeLayout

class CompPaperBack(context: Context): RelativeLayout(context) {
    init {
        setBackgroundColor(Color.WHITE)
        setupViews()
    }

    private fun setupViews() {

    }
}
