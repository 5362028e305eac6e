/*
 * Offers five fixed opacities, from 20% to 100%, for a background image and reports taps to a
 * CompAlphaToolbarListener. A tap only calls onAlpha. The highlighted button follows bgImageAlpha,
 * which the owner sets. The view binding is created during construction, so the setter works once
 * the view exists.
 */
package com.zennolix.doy.compose.tools.color

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennolix.doy.compose.tools.CompToolbar
import com.zennolix.doy.databinding.CompToolAlphaBinding
import kotlin.math.roundToInt

class CompAlphaToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), CompToolbar {

    override val type: CompToolbar.CompToolbarType
        get() = CompToolbar.CompToolbarType.ALPHA

    var listener: CompAlphaToolbarListener? = null

    /**
     * The 1.0 default is stored without running the setter, so no button starts out highlighted.
     */
    var bgImageAlpha: Float = 1.0f
        set(value) {
            field = value
            // Rounding to a whole percent lets float error still match: 0.6f gives 60 and selects
            // btnSize60, while 0.55f gives 55 and selects no button.
            val sizePercent = (value * 100).roundToInt()
            binding.btnSize20.isSelected = sizePercent == 20
            binding.btnSize40.isSelected = sizePercent == 40
            binding.btnSize60.isSelected = sizePercent == 60
            binding.btnSize80.isSelected = sizePercent == 80
            binding.btnSize100.isSelected = sizePercent == 100
        }

    override fun hide() {
        this.visibility = GONE
    }

    /**
     * The handlers read listener only at tap time, so a listener assigned after construction is
     * still used.
     */
    private val binding =
        CompToolAlphaBinding.inflate(LayoutInflater.from(context), this, true).apply {
            btnClose.setOnClickListener {
                listener?.onClose()
            }

            // The empty handler makes the whole toolbar clickable, so taps on its background stop
            // here.
            this@CompAlphaToolbar.setOnClickListener { }

            btnSize20.setOnClickListener {
                listener?.onAlpha(0.2f)
            }

            btnSize40.setOnClickListener {
                listener?.onAlpha(0.4f)
            }

            btnSize60.setOnClickListener {
                listener?.onAlpha(0.6f)
            }

            btnSize80.setOnClickListener {
                listener?.onAlpha(0.8f)
            }

            btnSize100.setOnClickListener {
                listener?.onAlpha(1.0f)
            }
        }

    companion object {
        const val TAG = "CompAlphaToolbar"
    }
}
