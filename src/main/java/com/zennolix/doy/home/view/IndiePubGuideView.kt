/*
 * Compound view that inflates the indie publishing guide layout into itself through view binding
 * and adds no state or behavior.
 */
package com.zennolix.doy.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennolix.doy.databinding.WidgetIndiePubGuideBinding

class IndiePubGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
): ConstraintLayout(context, attrs, defStyle) {
    private val binding = WidgetIndiePubGuideBinding.inflate(LayoutInflater.from(context), this, true)
}
