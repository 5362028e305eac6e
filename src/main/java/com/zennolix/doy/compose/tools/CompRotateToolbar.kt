/*
 * Tool panel for rotating an item. It inflates comp_tool_rotate and keeps the angle on a seek bar
 * whose progress is offset by 180, so progress 180 means 0°. Each seek bar change is turned back
 * into signed degrees, sent to the listener and shown in the degree label. Five preset buttons set
 * the bar to -90, -45, 0, 45 or 90 degrees and also call the listener directly. The close button
 * only notifies the listener; hiding is done through hide().
 */
package com.zennolix.doy.compose.tools

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennolix.doy.R

class CompRotateToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CompToolbar {

    companion object {
        const val TAG = "CompRotateToolbar"
    }

    /**
     * Lets code that handles panels through CompToolbar tell this one apart.
     */
    override val type: CompToolbar.CompToolbarType get() = CompToolbar.CompToolbarType.ROTATE

    var listener: CompRotateToolbarListener? = null

    /**
     * Converts between signed degrees and offset progress, e.g. angle 45 is stored as progress
     * 225. The setter also rewrites the label.
     */
    var angle: Int
        get() = findViewById<AppCompatSeekBar>(R.id.sb_angle).progress - 180
        set(value) {
            findViewById<AppCompatSeekBar>(R.id.sb_angle).progress = value + 180
            findViewById<AppCompatTextView>(R.id.tv_angle).text = String.format("%dº", value)
        }

    init {
        // Inflation must come first, because every findViewById below looks up views from this
        // layout.
        LayoutInflater.from(context).inflate(R.layout.comp_tool_rotate, this, true)

        findViewById<AppCompatImageButton>(R.id.btn_close).setOnClickListener {
            listener?.onClose()
        }

        // 빈 리스너로 클릭 소비
        setOnClickListener {

        }

        // fromUser is ignored, so user drags and programmatic progress changes are handled the
        // same way, e.g. progress 90 gives -90, which is sent to onRotate and shown as "-90º".
        findViewById<AppCompatSeekBar>(R.id.sb_angle).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                val angle = progress - 180
                Log.d(TAG, "sks temp 각도 ${progress}, ${angle}")
                listener?.onRotate(angle)
                findViewById<AppCompatTextView>(R.id.tv_angle).text =
                    String.format("%dº", angle)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })

        // Each preset sets progress to angle + 180 and reports that angle; here progress 90 stands
        // for -90.
        findViewById<AppCompatButton>(R.id.btn_rotate_1).setOnClickListener {
            findViewById<AppCompatSeekBar>(R.id.sb_angle).progress = 90
            listener?.onRotate(-90)
        }

        findViewById<AppCompatButton>(R.id.btn_rotate_2).setOnClickListener {
            findViewById<AppCompatSeekBar>(R.id.sb_angle).progress = 135
            listener?.onRotate(-45)
        }

        findViewById<AppCompatButton>(R.id.btn_rotate_3).setOnClickListener {
            findViewById<AppCompatSeekBar>(R.id.sb_angle).progress = 180
            listener?.onRotate(0)
        }

        findViewById<AppCompatButton>(R.id.btn_rotate_4).setOnClickListener {
            findViewById<AppCompatSeekBar>(R.id.sb_angle).progress = 225
            listener?.onRotate(45)
        }

        findViewById<AppCompatButton>(R.id.btn_rotate_5).setOnClickListener {
            findViewById<AppCompatSeekBar>(R.id.sb_angle).progress = 270
            listener?.onRotate(90)
        }
    }

    /**
     * GONE also releases the toolbar's layout space.
     */
    override fun hide() {
        this.visibility = View.GONE
    }

}
