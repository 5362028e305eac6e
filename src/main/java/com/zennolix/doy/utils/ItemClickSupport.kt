package com.zennolix.doy.utils

import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import com.zennolix.doy.R

/**
 * Click support for the rows of a RecyclerView: every attached row gets a click listener that
 * reports its adapter position. A second click on the same row within the double-tap timeout is
 * reported as a double click, after the single click of the first one.
 * One instance per RecyclerView, kept in a tag, so addTo may be called again.
 */
class ItemClickSupport private constructor(private val recyclerView: RecyclerView) {

    interface OnItemClickListener {
        fun onItemClicked(recyclerView: RecyclerView, position: Int, view: View?)
        fun onItemDoubleClicked(recyclerView: RecyclerView, position: Int, view: View?)
    }

    private var onItemClickListener: OnItemClickListener? = null
    /**
     * NO_POSITION means no first click is waiting for a second.
     */
    private var lastClickPosition = RecyclerView.NO_POSITION
    private var lastClickTime = 0L

    private val onClickListener = View.OnClickListener { v ->
        val listener = onItemClickListener ?: return@OnClickListener
        // The position is NO_POSITION while the row's data is pending a layout, and such a click
        // is dropped.
        val position = recyclerView.getChildViewHolder(v).bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return@OnClickListener

        val now = SystemClock.uptimeMillis()
        // A double click is matched by adapter position, not by view. Uptime does not jump when
        // the wall clock changes.
        if (position == lastClickPosition &&
            now - lastClickTime <= ViewConfiguration.getDoubleTapTimeout()) {
            // The reset makes a third quick click count as a new single click, not another double.
            lastClickPosition = RecyclerView.NO_POSITION
            listener.onItemDoubleClicked(recyclerView, position, v)
        } else {
            lastClickPosition = position
            lastClickTime = now
            listener.onItemClicked(recyclerView, position, v)
        }
    }

    private val attachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            // This replaces any click listener the row set itself, every time the row is attached.
            view.setOnClickListener(onClickListener)
        }

        // Detached rows keep the listener; a reattach sets it again.
        override fun onChildViewDetachedFromWindow(view: View) {
        }
    }

    init {
        // The tag lets addTo find this instance.
        recyclerView.setTag(R.id.item_click_support, this)
        recyclerView.addOnChildAttachStateChangeListener(attachListener)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?): ItemClickSupport {
        onItemClickListener = listener
        return this
    }

    companion object {
        /**
         * addTo returns the instance already tagged, so calling it again adds no second attach
         * listener.
         */
        @JvmStatic
        fun addTo(view: RecyclerView): ItemClickSupport =
            view.getTag(R.id.item_click_support) as? ItemClickSupport ?: ItemClickSupport(view)
    }
}
