/*
 * A panel that shows the action buttons or guide text for the selected cover part and passes
 * button clicks to an optional listener. Setting type first hides every control, then shows only
 * those for that part, so no control from an earlier part stays on screen.
 */
package com.zennolix.doy.cover

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennolix.doy.R
import com.zennolix.doy.databinding.PanelCoverActionBinding
import com.zennolix.doy.model2.CoverPart

class CoverActionPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: PanelCoverActionBinding
    var listener: CoverActionPanelListener? = null

    init {
        // Inflating with attachToRoot true places the layout inside this view; each click handler
        // reads listener when clicked, so the listener can be assigned after construction.
        binding = PanelCoverActionBinding.inflate(LayoutInflater.from(context), this, true)
        binding.btnBackImage.setOnClickListener { listener?.setBackImage() }
        binding.btnOpenEditor.setOnClickListener { listener?.openCoverEditor() }
        binding.btnSelectPost.setOnClickListener { listener?.selectPost() }
        binding.btnEditFrontFlap.setOnClickListener { listener?.editFlap() }
    }

    var type: CoverPart? = null
        set(value) {
            field = value
            binding.apply {
                // Every control is reset before the new part's controls are shown; without this,
                // buttons from the previously set part would stay visible.
                tvGuide.visibility = View.INVISIBLE
                btnBackImage.visibility = View.GONE
                btnOpenEditor.visibility = View.GONE
                btnSelectPost.visibility = View.GONE
                btnEditFrontFlap.visibility = View.GONE


                when (value) {
                    CoverPart.BACKFACE -> btnBackImage.visibility = View.VISIBLE
                    CoverPart.FRONTFACE -> {
                        btnOpenEditor.visibility = View.VISIBLE
                        btnSelectPost.visibility = View.VISIBLE
                    }
                    CoverPart.SPINE -> {
                        tvGuide.text = context.getString(R.string.guide_book_spine)
                        tvGuide.visibility = View.VISIBLE
                    }
                    CoverPart.FRONTFLAP -> btnEditFrontFlap.visibility = View.VISIBLE
                    CoverPart.BACKFLAP -> {
                        tvGuide.text = context.getString(R.string.guide_book_backflap)
                        tvGuide.visibility = View.VISIBLE
                    }
                    else -> {
                        tvGuide.text = context.getString(R.string.cover_trim_warning)
                        tvGuide.visibility = View.VISIBLE
                    }
                }
            }
        }
}
