/*
 * Runs a fade-in on each row whose position is beyond any position bound before, and leaves
 * subclasses to fill the row in bind.
 */
package com.zennolix.doy.store

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.zennolix.doy.R

abstract class SmoothRecyclerViewAdapter<T : RecyclerView.ViewHolder>(val context: Context) : RecyclerView.Adapter<T>() {

    /**
     * Starts at -1 so that position 0 animates. It is never reset.
     */
    private var lastPosition = -1

    abstract fun bind(holder: T, position: Int)

    final override fun onBindViewHolder(holder: T, position: Int) {
        bind(holder, position)
        setAnimation(holder.itemView, position)
    }

    override fun onViewDetachedFromWindow(holder: T) {
        super.onViewDetachedFromWindow(holder)
        // Stops a fade still running on the view, so it does not carry over when the holder is
        // reused.
        holder.itemView.clearAnimation()
    }

    private fun setAnimation(viewToAnimate: View, position: Int) {
        // For example, after positions 0 to 8 have been bound, scrolling back to position 2 shows
        // it without a fade because 2 is not greater than 8.
        if (position > lastPosition) {
            val animation: Animation =
                AnimationUtils.loadAnimation(context, R.anim.recycler_item_fade_in)
            viewToAnimate.startAnimation(animation)
            lastPosition = position
        }
    }
}
