/*
 * Compound view that shows review, production, delivery and total lead times, each as a number of
 * days with a unit label.
 */
package com.zennolix.doy.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennolix.doy.R
import com.zennolix.doy.databinding.WidgetLeadTimeBinding
import com.zennolix.doy.model2.HomeProductionStat

class LeadTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
): ConstraintLayout(context, attrs, defStyle) {
    private val binding = WidgetLeadTimeBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setupViews()
    }

    //region setup views
    private fun setupViews() {

    }

    /**
     * Every assignment rewrites all four labels. A null stat, or a null field within it, shows
     * 0.0.
     */
    var productionStat: HomeProductionStat? = null
        set(value) {
            field = value

            val unitDay = context.getString(R.string.unit_day)
            // Formats to one decimal and appends the unit text, so 3.46 becomes "3.5" plus the
            // unit. Formatting uses the default locale, so the separator may be a comma.
            binding.tvReviewDay.text = "%.1f$unitDay".format(value?.review?:0f)
            binding.tvMakingDay.text = "%.1f$unitDay".format(value?.production?:0f)
            binding.tvShippingDay.text = "%.1f$unitDay".format(value?.delivery?:0f)
            binding.tvTotalDay.text = "%.1f$unitDay".format(value?.total?:0f)
        }
}
