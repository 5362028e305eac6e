/*
 * Shows the user's own posts as zoomable full-screen images in a ViewPager, with
 * MyPostManager.instance as the only data store: count, items and the current item are all read
 * from it live. The constructor initializes the manager if needed. It also hooks page selection so
 * currentPosition follows the visible page and the listener hears about it. Each page is inflated
 * fresh in instantiateItem, which loads the post preview with Glide and asks the listener for more
 * posts at the end of a long list. remove, update, addNewer and addOlder change the manager first,
 * then call notifyDataSetChanged so the pages are rebuilt.
 */
package com.zennolix.doy.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alexvasilkov.gestures.Settings
import com.alexvasilkov.gestures.views.GestureImageView
import com.bumptech.glide.Glide
import com.zennolix.doy.R
import com.zennolix.doy.model.MyPostManager
import com.zennolix.doy.utils.DoyUtils
import com.zennolix.page.PostListItem
import com.support.nam.StringUtils

class MyPostDetailPagerAdapter(
        context: Context,
        viewPager: ViewPager ,
        postPosition: Int,
        listener: MyPostDetailPagerAdapterListener
) : PagerAdapter() {
    companion object {
        private val TAG = DoyUtils.makeTag(MyPostDetailPagerAdapter::class.java)
    }
    val viewPager: ViewPager
    val listener: MyPostDetailPagerAdapterListener
    val context: Context
    var currentPosition: Int = 0

    /**
     * Read from the manager at currentPosition on each access, so it may be null when that
     * position holds no post.
     */
    var currentItem: PostListItem? = null
        get() = MyPostManager.instance.get(currentPosition)
        set(value) { field = value }

    /**
     * Write date of the manager's last post, or 0 when it has none; addOlder appends at that end.
     */
    var endWriteDate: Long = 0
        get() {
            val item = MyPostManager.instance.last
            return item?.writeDate ?: 0
        }
        set(value) { field = value }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes the ViewPager drop and re-instantiate every page on
        // notifyDataSetChanged. That lets inserts and removals show up, and keeps the click
        // positions captured in instantiateItem correct.
        return PagerAdapter.POSITION_NONE
    }

    fun getItem(position: Int): PostListItem? {
        return MyPostManager.instance.get(position)
    }

    init {
        // Must run before getCount or any get call reaches the manager.
        if (!MyPostManager.instance.isInitialized) {
            MyPostManager.instance.init()
        }
        this.context = context
        this.listener = listener
        currentPosition = postPosition
        this.viewPager = viewPager

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                    position: Int, positionOffset: Float,
                    positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Keeps currentItem in step with the page the user lands on.
                currentPosition = position
                listener.onPageChanged(position)
            }
        })
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Reaching the last page of a long enough list asks for older posts
        if (count >= 40 && position == count - 1) {
            // With 40 posts, building page 39 fires this; with 39 posts, no page does.
            listener.onNeedMore()
        }
        val layout = LayoutInflater.from(context)
                .inflate(R.layout.item_gesture_image, container, false)
        val image = layout.findViewById<GestureImageView>(R.id.giv_post)
        val controller = image.controller
        controller.settings
                .setMaxZoom(3f)
                .setDoubleTapZoom(-1f)
                .setPanEnabled(true)
                .setZoomEnabled(true)
                .setDoubleTapEnabled(true)
                .setRotationEnabled(false)
                .setRestrictRotation(false)
                .setOverscrollDistance(0f, 0f)
                .setOverzoomFactor(2f)
                .setDoubleTapZoom(1.1f)
                .setFillViewport(true)
                .setFitMethod(Settings.Fit.INSIDE)
                .setGravity(Gravity.CENTER)
        val gestureImageView = layout.findViewById<GestureImageView>(R.id.giv_post)
        // Lets horizontal drags on the image also move the pager between pages.
        gestureImageView.controller.enableScrollInViewPager(viewPager)
        val item = MyPostManager.instance.get(position)
        // Without a preview URL no load starts, and the image keeps whatever the layout provides.
        if(item != null && !StringUtils.isNullOrEmpty(item.previewUrl)){
            Glide.with(context)
                    .load(item.previewUrl)
                    .placeholder(R.drawable.img_blank)
                    .error(R.drawable.img_blank)
                    .into(layout.findViewById<GestureImageView>(R.id.giv_post))
        }

        // position is fixed when the page is created; since every data change rebuilds all pages,
        // it still matches the post shown.
        layout.findViewById<GestureImageView>(R.id.giv_post) .setOnClickListener({
            listener.onPageClicked(position)
        })
        container.addView(layout)
        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key returned by instantiateItem is the page view itself, which is why
        // isViewFromObject compares the two by equality.
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return MyPostManager.instance.count()
    }

    fun remove(postId: String):Boolean {
        val result = MyPostManager.instance.remove(postId)
        notifyDataSetChanged()
        return result
    }

    fun update(item: PostListItem) {
        MyPostManager.instance.updatePost(item)
        notifyDataSetChanged()
    }

    fun addNewer(posts: List<PostListItem>) {
        var position = 0
        for(post in posts){
            // Each post goes to the next slot from the front, keeping the given order: [a, b] onto
            // [x, y] gives [a, b, x, y].
            MyPostManager.instance.insert(position,post)
            ++position
        }
        notifyDataSetChanged()
    }

    fun addOlder(posts: List<PostListItem>) {
        for (post in posts){
            // Appended in the given order after the current last post.
            MyPostManager.instance.add(post)
        }
        notifyDataSetChanged()
    }
}
