/*
 * Splits a flat list of reviews into ViewPager pages of three, inflating one page layout per
 * position. Each page fills three ReviewView slots by index and wires only the filled slots to the
 * click callback; the last page may have empty slots, which get a null review. setData replaces
 * the list and notifies the pager, and getItemPosition forces every existing page to be rebuilt
 * from the new list.
 */
package com.zennolix.doy.home.review

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.zennolix.doy.R
import com.zennolix.doy.model2.UserReview

class BestReviewPagerAdapter(
    val context: Context,
    val listener: (UserReview) -> Unit
) : PagerAdapter() {
    private var items = ArrayList<UserReview>()

    /**
     * Returns the backing list itself, so callers see later setData changes.
     */
    fun getReviews(): List<UserReview> {
        return items
    }

    // One page per group of three reviews, rounded up
    override fun getCount(): Int {
        // For example, 7 reviews give (7 + 2) / 3 = 3 pages, and an empty list gives 0.
        return (items.size + REVIEW_DISPLAY_COUNT - 1) / REVIEW_DISPLAY_COUNT
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    // Pages are rebuilt after every data change so they show the current reviews.
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.item_best_review, container, false)
        // Page position p starts at index p * 3, so position 2 shows indexes 6 to 8.
        var i = position * REVIEW_DISPLAY_COUNT
        val review1 = if (i < items.size) items[i] else null
        view.findViewById<ReviewView>(R.id.v_review1).review = review1
        // A listener is set only when the slot has a review; empty slots get no handler.
        review1?.let {
            view.findViewById<ReviewView>(R.id.v_review1).setOnClickListener {
                listener(review1)
            }
        }
        i += 1
        val review2 = if (i < items.size) items[i] else null
        view.findViewById<ReviewView>(R.id.v_review2).review = review2
        review2?.let {
            view.findViewById<ReviewView>(R.id.v_review2).setOnClickListener {
                listener(review2)
            }
        }
        i += 1
        val review3 = if (i < items.size) items[i] else null
        view.findViewById<ReviewView>(R.id.v_review3).review = review3
        review3?.let {
            view.findViewById<ReviewView>(R.id.v_review3).setOnClickListener {
                listener(review3)
            }
        }
        // The page must be added to the container and returned so isViewFromObject can match it by
        // identity.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    fun setData(reviews: List<UserReview>?) {
        items.clear()
        // A null list leaves the adapter empty, so the pager shows no pages.
        reviews?.apply {
            items.addAll(reviews)
        }
        notifyDataSetChanged()
    }

    companion object {
        const val TAG = "BestReviewPagerAdapter"
        const val REVIEW_DISPLAY_COUNT = 3
    }
}
