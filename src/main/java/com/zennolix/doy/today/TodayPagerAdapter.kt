/*
 * Shows one zoomable post image per page, reading posts from the shared TodayPostManager
 * singleton, either its top list or its main list depending on isTop. Each page is inflated, gets
 * its gesture settings, loads the post preview and calls the listener on a tap. remove and update
 * change the manager first and then call notifyDataSetChanged. Because getItemPosition answers
 * POSITION_NONE, the pager then rebuilds every page from the manager's new state.
 */
package com.zennolix.doy.today

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alexvasilkov.gestures.Settings
import com.alexvasilkov.gestures.views.GestureImageView
import com.zennolix.doy.R
import com.zennolix.doy.model.TodayPostManager
import com.zennolix.doy.model2.TodayListItem2
import com.zennolix.doy.utils.postImage
import kotlinx.android.synthetic.main.item_today_detail.view.*

class TodayPagerAdapter(
        val context: Context
        , val pager: ViewPager
        , private val isTop: Boolean
        , val listener: () -> Unit): PagerAdapter() {

    override fun isViewFromObject(view: View, `object`: Any)
            = view == `object` as? View

    // The count, instantiateItem and getItem all branch on isTop the same way, so a position
    // always indexes the same list.
    override fun getCount() =
            if (isTop) TodayPostManager.instance.topCount
            else TodayPostManager.instance.count

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val v = LayoutInflater.from(context).inflate(R.layout.item_today_detail, container, false)

        val post =
                if (isTop) TodayPostManager.instance.getTop(position)
                else TodayPostManager.instance.get(position)

        // Gesture settings are applied before the image is loaded, so the first fit already uses
        // them.
        setGestureImage(v.iv_post)
        v.iv_post.postImage(context, post?.previewUrl)

        v.iv_post.setOnClickListener { listener() }

        container.addView(v)

        return v
    }

    private fun setGestureImage(imageView: GestureImageView) {

        // Zoom is capped at 3x with temporary overzoom up to factor 2. Double tap zooms to 1.1x,
        // rotation is off, and the image fits inside the view, centred.
        imageView.controller.settings.apply {
            maxZoom = 3f
            isPanEnabled = true
            isZoomEnabled = true
            isDoubleTapEnabled = true
            isRotationEnabled = false
            setRestrictRotation(false)
            setOverscrollDistance(0f, 0f)
            setOverzoomFactor(2f)
            isFillViewport = true
            fitMethod = Settings.Fit.INSIDE
            doubleTapZoom = 1.1f
            gravity = Gravity.CENTER
        }

        // Ties the gesture controller to this pager so that panning inside the image and swiping
        // between posts work together.
        imageView.controller.enableScrollInViewPager(pager)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    fun remove(postId: String) {
        TodayPostManager.instance.removeByPostId(postId)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): TodayListItem2? {
        return if (isTop) TodayPostManager.instance.getTop(position)
        else TodayPostManager.instance.get(position)
    }

    fun update(post: TodayListItem2) {
        TodayPostManager.instance.update(post)
        notifyDataSetChanged()
    }

    // Every page counts as changed, so after notifyDataSetChanged the pager destroys and
    // re-creates each page. Without this, removed or updated posts would keep showing their old
    // pages.
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
