/*
 * Shows shared posts in a ViewPager, one zoomable preview image per page. instantiateItem inflates
 * a page, loads the item's preview image into it, adds it to the container and returns its root
 * view as the page key; destroyItem takes that view back out. setData replaces the whole list, and
 * updateItem copies a newer lastChat onto the matching post. Both of these refresh the pager, and
 * updateItem also reports the changed index to the listener.
 */
package com.zennolix.doy.library.sharedposts

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alexvasilkov.gestures.Settings
import com.alexvasilkov.gestures.views.GestureImageView
import com.zennolix.doy.databinding.ItemTodayDetailBinding
import com.zennolix.doy.model2.SharedPostListItem2
import com.zennolix.doy.utils.postImage

class SharedPostDetailAdapter(val context: Context,
                              val pager: ViewPager,
                              var listener: SharedPostDetailAdapterListener): PagerAdapter() {

    companion object {
        private const val TAG = "SharedPostDetailAdapter"
    }

    val items = ArrayList<SharedPostListItem2>()


    override fun getCount(): Int {
        return items.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The page key is the root view returned by instantiateItem, so a page matches only its
        // own view.
        return view == obj as? View
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val binding = ItemTodayDetailBinding.inflate(LayoutInflater.from(context), container, false)

        val item = items[position]

        setGestureImage(binding.ivPost)
        binding.ivPost.postImage(context, item.previewUrl)
        binding.ivPost.setOnClickListener {
            // Reports the position this page was built for, not a value looked up at tap time.
            listener.itemClicked(position)
        }

        container.addView(binding.root)
        return binding.root
    }

    private fun setGestureImage(imageView: GestureImageView) {
        // Setting allowed zooming bounds
        val settings = imageView.controller.settings
        settings.setMaxZoom(3f)

        // Enabling various interactions
        settings.setPanEnabled(true)
        settings.setZoomEnabled(true)
        settings.setDoubleTapEnabled(true)
        settings.setRotationEnabled(false)
        settings.setRestrictRotation(false)

        // Disabling any overscroll
        settings.setOverscrollDistance(0f, 0f)

        // With max zoom 3, an overzoom factor of 2 lets a pinch briefly go past that limit before
        // it settles back.
        settings.setOverzoomFactor(2f)
        settings.setFillViewport(true)
        settings.setFitMethod(Settings.Fit.INSIDE)
        // A double tap zooms only slightly past fit, to 1.1 times.
        settings.setDoubleTapZoom(1.1f)
        settings.setGravity(Gravity.CENTER)
        // Lets horizontal drags reach the pager so swiping between posts still works while the
        // image can pan and zoom.
        imageView.controller.enableScrollInViewPager(pager)
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // obj is the root view that instantiateItem returned for this position.
        container.removeView(obj as View)
    }

    /**
     * A null list just empties the adapter.
     */
    fun setData(list: List<SharedPostListItem2>?) {
        items.clear()
        if (list != null)
            items.addAll(list)
        notifyDataSetChanged()
    }

    fun updateItem(item: SharedPostListItem2) {
        // Matches by postId and uses only the first match; if none is found, nothing is changed
        // and no callback fires.
        val index = items.indexOfFirst { it.postId == item.postId }
        if (index > -1) {
            // Only lastChat is copied onto the stored item; its other fields stay as they were.
            items[index].lastChat = item.lastChat
            notifyDataSetChanged()
            listener.itemUpdated(index)
        }
    }

}
