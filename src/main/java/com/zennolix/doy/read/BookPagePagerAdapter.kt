/*
 * Supplies a ViewPager with one zoomable page view for each entry of bookPages, and each view
 * holds a gesture image plus a "- n -" page label. Assigning bookPages calls notifyDataSetChanged.
 * Because getItemPosition returns POSITION_NONE, the pager then destroys every existing page view
 * and rebuilds it through instantiateItem. The listener gets page selections from a page-change
 * listener registered in init, and gets taps on a page image with that page's position.
 */
package com.zennolix.doy.read

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.alexvasilkov.gestures.Settings
import com.alexvasilkov.gestures.views.GestureImageView
import com.bumptech.glide.Glide
import com.zennolix.doy.R
import com.zennolix.doy.model2.BookPageType
import com.zennolix.doy.model2.ReadBookPage
import com.zennolix.doy.utils.DoyUtils

/**
 * The same viewPager is handed to every image controller so that drags can be shared with it, and
 * it also receives this adapter's page-change listener in init.
 */
class BookPagePagerAdapter(
    val context: Context,
    private val viewPager: ViewPager,
    val listener: BookPagePagerAdapterListener
) : PagerAdapter() {

    companion object {
        private val TAG = DoyUtils.makeTag(BookPagePagerAdapter::class.java)
    }

    /**
     * Null means no pages, and getCount then reports 0. Every assignment notifies the pager, even
     * one that sets the same list again.
     */
    var bookPages: List<ReadBookPage>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int {
        return bookPages?.size ?: 0
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        // instantiateItem returns the inflated view itself as the page key, so a view belongs to a
        // page only when the two are the same object.
        return view == any
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        // The view is inflated with attachToRoot set to false, so it is added to the container
        // explicitly just before it is returned.
        val view = inflater.inflate(R.layout.item_gesture_image, container, false)

        // Using the [GestureImageView] from the library
        view.findViewById<GestureImageView>(R.id.giv_post).controller.settings.apply {
            setMaxZoom(3f)
            setDoubleTapZoom(-1.1f)
            setPanEnabled(true)
            setZoomEnabled(true)
            setDoubleTapEnabled(true)
            setRotationEnabled(false)
            setRestrictRotation(false)
            setOverscrollDistance(0f, 0f)
            setOverzoomFactor(2f)
            setFillViewport(true)
            // INSIDE fit with CENTER gravity shows the whole page image, centred, at the starting
            // zoom.
            setFitMethod(Settings.Fit.INSIDE)
            setGravity(Gravity.CENTER)
        }

        // Lets a zoomed image be panned inside the pager while horizontal swipes can still move to
        // the next page.
        view.findViewById<GestureImageView>(R.id.giv_post).controller.enableScrollInViewPager(viewPager)

        // Load image
        val page = bookPages?.get(position)
        if (page != null) {
            // Pages marked isWorking pick their image by type: fixed drawables for the title and
            // bibliography pages, the postListItem preview URL for contents pages, and nothing for
            // NOPAGE. Other pages use their own previewUrl.
            if (page.isWorking) {
                when (page.bookPageType) {
                    BookPageType.TITLEPAGE -> {
                        view.findViewById<GestureImageView>(R.id.giv_post).setImageResource(R.drawable.img_title_page)
                    }
                    BookPageType.BIBLIOGRAPHICPAGE -> {
                        view.findViewById<GestureImageView>(R.id.giv_post).setImageResource(R.drawable.img_bibliography_page)
                    }
                    BookPageType.CONTENTSPAGE -> {
                        // A missing URL becomes an empty string, so the empty-preview drawable is
                        // set directly and Glide is never started.
                        var previewUrl = page.postListItem?.previewUrl?: ""
                        if (previewUrl.isNotEmpty()) {
                            // Glide shows the blank placeholder while the image loads, and the
                            // empty-preview drawable if the load fails.
                            Glide.with(context)
                                .load(previewUrl)
                                .placeholder(R.drawable.img_blank)
                                .error(R.drawable.img_preview_empty2)
                                .into(view.findViewById<GestureImageView>(R.id.giv_post))
                        } else {
                            view.findViewById<GestureImageView>(R.id.giv_post).setImageResource(R.drawable.img_preview_empty2)
                        }
                    }
                    BookPageType.NOPAGE -> {}
                }
            } else {
                var previewUrl = page.previewUrl?: ""
                if (previewUrl.isNotEmpty()) {
                    Glide.with(context)
                        .load(previewUrl)
                        .placeholder(R.drawable.img_blank)
                        .error(R.drawable.img_preview_empty2)
                        .into(view.findViewById<GestureImageView>(R.id.giv_post))
                } else {
                    view.findViewById<GestureImageView>(R.id.giv_post).setImageResource(R.drawable.img_preview_empty2)
                }
            }
        }

        // Click listener
        view.findViewById<GestureImageView>(R.id.giv_post).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Each view captures its own position. Every view is rebuilt after a data
                    // change, so this position stays in step with the list.
                    listener.onPageTouched(position)
                }
            })

        // Page no
        view.findViewById<AppCompatTextView>(R.id.tv_page_no).text = "- ${position+1} -"

        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        // Undoes the addView done in instantiateItem for the same view.
        container.removeView(any as View)
    }

    override fun getItemPosition(any: Any): Int {
        // Returning POSITION_NONE every time makes the pager recreate all pages on
        // notifyDataSetChanged, so a new bookPages list is fully redrawn.
        return PagerAdapter.POSITION_NONE
    }

    init {
        // Only onPageSelected is passed on to the listener. The two scroll callbacks do nothing.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }
            override fun onPageScrolled(position: Int, p1: Float, p2: Int) {

            }
            override fun onPageSelected(position: Int) {
                listener.onPageChanged(position)
            }
        })
    }
}
