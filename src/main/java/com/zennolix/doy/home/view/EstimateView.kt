/*
 * Compound view with one button that forwards taps to an optional EstimateViewListener.
 */
package com.zennolix.doy.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennolix.doy.databinding.WidgetEstimateBinding

class EstimateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
): ConstraintLayout(context, attrs, defStyle) {
    /**
     * Inflated in the property initializer, so binding is ready before init calls setupViews.
     */
    private val binding = WidgetEstimateBinding.inflate(LayoutInflater.from(context), this, true)
    init {
        setupViews()
    }

    var listener: EstimateViewListener? = null

    //region setup views
    private fun setupViews() {
        // Reads listener at click time, so a listener set later is still called; while it is null,
        // taps do nothing.
        binding.btnEstimate.setOnClickListener {
            listener?.estimate()
        }
    }
}
