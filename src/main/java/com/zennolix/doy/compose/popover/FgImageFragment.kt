/*
 * Supplies foreground images for one category to its adapter, caching fetched lists in
 * ComposeManager1's fgImages keyed by categoryId. On a cache hit, prepareData sets items directly.
 * On a miss, loadImages shows the progress bar and calls ApiHelper.getCategoryImages. On success,
 * that call sets items and caches the list. On failure, it only hides the bar and logs.
 */
package com.zennolix.doy.compose.popover

import android.util.Log
import android.view.View
import android.widget.ProgressBar
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.compose.ComposeManager1
import com.zennolix.doy.compose.popover.base.CategoryFragment
import com.zennolix.doy.compose.popover.base.CategoryItemAdapter
import com.zennolix.doy.model2.RecommendImage
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.DoyUtils

class FgImageFragment : CategoryFragment<RecommendImage, FgImageAdapter.ViewHolder>(5) {
    companion object {
        private val TAG: String = DoyUtils.makeTag(FgImageFragment::class.java)
    }

    /**
     * Created lazily and kept for the fragment's life; context!! throws if this is first touched
     * while the fragment is detached.
     */
    private val adapterInstance by lazy {
        FgImageAdapter(context!!, this, listener).apply {
            setHasStableIds(true)
        }
    }

    override fun getAdapter(): CategoryItemAdapter<RecommendImage, FgImageAdapter.ViewHolder> = adapterInstance

    override fun prepareData() {
        if (ComposeManager1.instance.fgImages.containsKey(categoryId)) {
            items = ComposeManager1.instance.fgImages.get(categoryId)
        } else {
            loadImages(categoryId)
        }
    }

    private fun loadImages(categoryId: Int) {
        (activity as? BaseActivity)?.let {
            // Needs the fragment's view, which requireView throws without, so the load must start
            // only after the view is created.
            val uploadProgressBar = requireView().findViewById<ProgressBar>(R.id.progress)
            uploadProgressBar.visibility = View.VISIBLE

            ApiHelper.getCategoryImages(
                    it,
                    categoryId,
                    false,
                    {
                        // The request may finish after the user leaves. A late result is discarded
                        // without caching, which makes the next prepareData fetch this category
                        // again.
                        if (isAdded && isVisible) {
                            val uploadProgressBar = requireView().findViewById<ProgressBar>(R.id.progress)
                            uploadProgressBar.visibility = View.INVISIBLE

                            items = it
                            ComposeManager1.instance.fgImages.put(categoryId, it)
                        }
                    },
                    {
                        // Nothing is stored on failure, so the category stays uncached and is
                        // requested again on its next prepareData.
                        if (isAdded && isVisible) {
                            val uploadProgressBar = requireView().findViewById<ProgressBar>(R.id.progress)
                            uploadProgressBar.visibility = View.INVISIBLE

                            Log.d(TAG, "Failed to load recommend images. error=${it.localizedMessage}")
                        }
                    }
            )
        }
    }
}
