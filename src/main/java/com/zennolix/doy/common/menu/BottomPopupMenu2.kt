/*
 * Shows a full-screen bottom menu of text items, built from entries queued with addMenu before the
 * dialog first creates its views. Tapping an item runs its listener and then dismisses the dialog,
 * while tapping the backdrop or the cancel area only dismisses it. onCreate sizes the window, sets
 * the animation style and makes the background transparent, then calls setupViews. setupViews sets
 * the title and stacks one generated view per queued entry vertically inside the menu
 * ConstraintLayout. Entries added after the views are built are stored but never drawn.
 */
package com.zennolix.doy.common.menu

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.zennolix.doy.R
import com.zennolix.doy.utils.DoyUtils
import com.zennolix.doy.widget.BottomPopupMenuItem

class BottomPopupMenu2(context: Context, val title: String? = null) : Dialog(context, R.style.AppTheme_BottomPopupDialog) {

    /**
     * Filled by addMenu and read once by setupViews, which keeps insertion order.
     */
    private val menus: ArrayList<BottomMenuItem> = ArrayList()

    companion object {
        private val TAG = DoyUtils.makeTag(BottomPopupMenu2::class.java)
    }

    /**
     * isDanger only selects the red title color instead of the dark one.
     */
    data class BottomMenuItem(
        val title: String,
        val isDanger: Boolean,
        val listener: () -> Unit
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.modal_bottom_menu)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        /**
         * The window fills the screen and has a transparent background, so the layout's own root
         * covers everything and receives taps outside the menu.
         */
        window?.run {
            val layoutParam = attributes
            layoutParam?.run {
                this.width = ViewGroup.LayoutParams.MATCH_PARENT
                this.height = ViewGroup.LayoutParams.MATCH_PARENT
                this.flags = this.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                this.windowAnimations = R.style.AppTheme_BottomPopupMenu
                attributes = layoutParam
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        setupViews()
    }

    private fun setupViews() {
        // The root and the cancel area both dismiss without running any listener.
        findViewById<ConstraintLayout>(R.id.layout_root).setOnClickListener { dismiss() }
        findViewById<ConstraintLayout>(R.id.layout_cancel).setOnClickListener { dismiss() }

        val tvTitle = findViewById<AppCompatTextView>(R.id.tv_title)
        // A null title falls back to the default string resource.
        tvTitle.text = title ?: context.getString(R.string.select_menu)

        // Each new item is chained below the previous one, starting under the title
        var paramNodeId = findViewById<AppCompatTextView>(R.id.tv_title).id
        val menuParam = ConstraintSet()
        // Cloning copies the layout's existing constraints, so the final applyTo keeps them and
        // adds the item constraints.
        menuParam.clone(findViewById<ConstraintLayout>(R.id.layout_menu))

        menus.forEach { item ->
            val menuItem = BottomPopupMenuItem(context)
            menuItem.setTitle(item.title)
            menuItem.setTitleColor(ContextCompat.getColor(context, if (item.isDanger) R.color.main_red else R.color.dark_text))
            menuItem.setOnClickListener {
                item.listener()
                dismiss()
            }
            menuItem.id = View.generateViewId()
            // Each item is inserted at child index 0, but its screen position comes only from the
            // constraints below. With entries A, B and C, the chain is title, A, B, C from top to
            // bottom.
            findViewById<ConstraintLayout>(R.id.layout_menu).addView(menuItem, 0)
            menuParam.run {
                // Each item sits 1 pixel below the view before it.
                this.connect(menuItem.id, ConstraintSet.TOP, paramNodeId, ConstraintSet.BOTTOM, 1)
                this.connect(menuItem.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                this.connect(menuItem.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                this.constrainHeight(menuItem.id, ConstraintSet.WRAP_CONTENT)
            }
            paramNodeId = menuItem.id
        }
        // Pins the last view in the chain to the bottom of the parent. With no entries, this pins
        // the title itself.
        menuParam.connect(paramNodeId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
        menuParam.applyTo(findViewById<ConstraintLayout>(R.id.layout_menu))
    }

    /**
     * Returns this so calls can be chained. While the dialog is showing, new entries are silently
     * dropped.
     */
    fun addMenu(title: String, isDanger: Boolean, listener: () -> Unit): BottomPopupMenu2 {
        if (isShowing) {
            return this
        }
        menus.add(BottomMenuItem(title, isDanger, listener))
        return this
    }
}
