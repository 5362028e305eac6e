package com.zennolix.doy.compose.tools.size

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennolix.doy.compose.tools.CompToolbar
import com.zennolix.doy.databinding.CompToolSizeBinding
import kotlin.math.roundToInt

/**
 * Text size tool: the size is a ratio of the default font size from 0.8 to 2.0 in steps of 0.1,
 * held by the seek bar as ratio * 10 - 8, with presets 0.8, 1.0, 1.2, 1.5 and 2.0.
 */
class CompSizeToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CompToolbar {

    override val type: CompToolbar.CompToolbarType get() = CompToolbar.CompToolbarType.SIZE

    var listener: CompSizeToolbarListener? = null

    private val binding = CompToolSizeBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The toolbar only reports the close. Hiding it is left to the listener.
        binding.btnClose.setOnClickListener {
            listener?.onClose()
        }

        // 빈 리스너로 클릭 소비
        setOnClickListener {
        }

        binding.sbSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Inverse of the mapping in setTextSize: progress 0 is 0.8 and progress 7 is 1.5.
                val size = (progress + 8) / 10f
                binding.tvSize.text = String.format("%.1fX", size)
                // Only the user's changes resize the text; setTextSize shows the current size.
                if (fromUser) {
                    listener?.onSize(size)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        listOf(binding.btnSize1 to 0.8f, binding.btnSize2 to 1.0f, binding.btnSize3 to 1.2f,
            binding.btnSize4 to 1.5f, binding.btnSize5 to 2.0f).forEach { (button, size) ->
            button.setOnClickListener {
                // The bar moves first. Its change is not from the user, so onSize fires once, on
                // the next line.
                setTextSize(size)
                listener?.onSize(size)
            }
        }
    }

    /**
     * Shows the given ratio on the seek bar and its label without telling the listener.
     */
    fun setTextSize(size: Float) {
        // For example, 1.5 gives progress 7. Setting progress calls onProgressChanged with
        // fromUser false, which relabels the bar; the next line then shows the given ratio.
        binding.sbSize.progress = (size * 10).roundToInt() - 8
        binding.tvSize.text = String.format("%.1fX", size)
    }

    override fun hide() {
        this.visibility = View.GONE
    }
}
