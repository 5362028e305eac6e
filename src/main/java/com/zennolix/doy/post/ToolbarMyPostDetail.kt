/*
 * A custom toolbar view that inflates its own layout and forwards taps on its four image buttons
 * to a single listener.
 */
package com.zennolix.doy.post

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennolix.doy.R

class ToolbarMyPostDetail @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Taps are ignored while this is null, so it must be assigned after construction to receive
     * them.
     */
    var listener: ToolbarMyPostDetailListener? = null

    init {
        // Passing true attaches the inflated views to this layout, so the findViewById calls below
        // can find the buttons.
        LayoutInflater.from(context).inflate(R.layout.toolbar_my_post_detail, this, true)

        findViewById<ImageButton>(R.id.btn_back).setOnClickListener { listener?.onBack() }
        findViewById<ImageButton>(R.id.btn_more).setOnClickListener { listener?.onMore() }
        findViewById<ImageButton>(R.id.btn_edit).setOnClickListener { listener?.onEdit() }
        findViewById<ImageButton>(R.id.btn_share).setOnClickListener { listener?.onShare() }
    }
}
