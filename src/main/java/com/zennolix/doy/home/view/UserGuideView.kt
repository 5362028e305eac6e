/*
 * Compound view that only inflates the user guide layout into itself; it holds no state and reacts
 * to no input.
 */
package com.zennolix.doy.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennolix.doy.databinding.WidgetUserGuideBinding

class UserGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
): ConstraintLayout(context, attrs, defStyle) {
    private val binding = WidgetUserGuideBinding.inflate(LayoutInflater.from(context), this, true)
    init {
        // Runs after binding is initialized, so view setup placed in setupViews can use it; the
        // body is currently empty.
        setupViews()
    }

    //region setup views
    private fun setupViews() {

    }
}
