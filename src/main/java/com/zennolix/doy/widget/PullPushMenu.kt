/*
 * A menu view with a pull row and a push row that forwards taps on them to a PullPushMenuListener,
 * and taps on its background to onCloseMenu. Enabled state reaches the views by two paths: the two
 * flags, or updateMenuItems, which works it out from a page number and page count. updateMenuItems
 * changes only the views, so the stored flag values can differ from what is shown.
 */
package com.zennolix.doy.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennolix.doy.databinding.WidgetPullPushMenuBinding

class PullPushMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: WidgetPullPushMenuBinding

    /**
     * The setter uses binding, which init assigns before any caller can reach it; the initial
     * false is stored without running the setter. Each row and its label are toggled together.
     */
    var isPullEnabled = false
        set(value) {
            field = value
            binding.layoutPull.isEnabled = value
            binding.tvPagePull.isEnabled = value
        }

    var isPushEnabled = false
        set(value) {
            field = value
            binding.layoutPush.isEnabled = value
            binding.tvPagePush.isEnabled = value
        }

    var listener: PullPushMenuListener? = null

    var pullTitle: String
        get() = binding.tvPagePull.text.toString()
        set(value) {
            binding.tvPagePull.text = value
        }

    var pushTitle: String
        get() = binding.tvPagePush.text.toString()
        set(value) {
            binding.tvPagePush.text = value
        }

    init {
        binding = WidgetPullPushMenuBinding.inflate(LayoutInflater.from(context), this, true)
        setupViews()
    }

    private fun setupViews() {
        binding.layoutPull.setOnClickListener {
            listener?.onPullPages()
        }

        binding.layoutPush.setOnClickListener {
            listener?.onPushPages()
        }

        // Taps on the pull and push rows go to their own listeners, so only taps elsewhere on the
        // root close the menu.
        binding.root.setOnClickListener {
            listener?.onCloseMenu()
        }
    }

    /**
     * Pull is enabled only for pageNo above 2, and push only for pageNo below totalPageCount - 1.
     * For example, with 10 pages, pageNo 3 enables both, pageNo 2 disables pull, and pageNo 9
     * disables push.
     */
    fun updateMenuItems(pageNo: Int, totalPageCount: Int) {
        binding.layoutPull.isEnabled = pageNo > 2
        binding.tvPagePull.isEnabled = pageNo > 2

        binding.layoutPush.isEnabled = pageNo < totalPageCount - 1
        binding.tvPagePush.isEnabled = pageNo < totalPageCount - 1
    }
}
