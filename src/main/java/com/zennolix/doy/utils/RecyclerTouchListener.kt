/*
 * Turns single and double taps on RecyclerView items into callbacks carrying the adapter position
 * and item view. onInterceptTouchEvent records the child under each event and feeds the event to a
 * GestureDetector, whose listener reads that recorded childView and position when a tap resolves.
 * It never intercepts, so the RecyclerView and its children keep handling touches as usual.
 */
package com.zennolix.doy.utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

// TODO: Has problem item's widget click
@Deprecated("Has problem item's widget click")
class RecyclerTouchListener(context: Context, val listener: ClickListener) : RecyclerView.OnItemTouchListener {

    var childView: View? = null
    /**
     * -1 means no child was under the last event. It also matches an adapter position of
     * RecyclerView.NO_POSITION, so the checks below cover both.
     */
    var position = -1

    interface ClickListener {
        fun onSingleTapConfirmed(position: Int, view: View)
        fun onDoubleTap(position: Int, view: View)
    }

    val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // GestureDetector confirms a single tap only after the double-tap timeout, so a double tap
        // does not also produce a single-tap callback.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (childView != null && position > -1) {
                listener.onSingleTapConfirmed(position, childView!!)
                return true
            }
            return false
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (childView != null && position > -1) {
                listener.onDoubleTap(position, childView!!)
                return true
            }
            return false
        }
    })

    /**
     * Returning false leaves the touch to the RecyclerView, so later events of that gesture
     * also pass through here and reach the gesture detector.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        childView = rv.findChildViewUnder(e.x, e.y)
        if (childView != null) {
            position = rv.getChildAdapterPosition(childView!!)
            gestureDetector.onTouchEvent(e)
            return false
        }

        // Events outside any child are not passed to the detector.
        position = -1
        return false
    }

    /**
     * Left empty because this callback only runs after onInterceptTouchEvent returns true, which
     * it never does.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
