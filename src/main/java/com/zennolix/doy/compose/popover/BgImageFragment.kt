/*
 * Lists background images for one category and fills the shared adapter with them. prepareData
 * uses the list cached in ComposeManager1's bgImages under categoryId when there is one. Otherwise
 * it calls loadBgImages, which shows the progress bar and asks ApiHelper for the category's
 * images. A successful result becomes items and is cached, so a later visit to the same category
 * skips the request.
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

class BgImageFragment : CategoryFragment<RecommendImage, BgImageAdapter.ViewHolder>(4) {
    companion object {
        private val TAG: String = DoyUtils.makeTag(BgImageFragment::class.java);
    }

    /**
     * Built on first use because context!! throws when the fragment is not attached, so getAdapter
     * must be called only while it is attached.
     */
    private val adapterInstance by lazy {
        BgImageAdapter(context!!, this, listener).apply {
            setHasStableIds(true)
        }
    }

    override fun getAdapter(): CategoryItemAdapter<RecommendImage, BgImageAdapter.ViewHolder> = adapterInstance

    override fun prepareData() {
        if (ComposeManager1.instance.bgImages.containsKey(categoryId)) {
            items = ComposeManager1.instance.bgImages.get(categoryId)
        } else {
            loadBgImages(categoryId)
        }
    }

    private fun loadBgImages(categoryId: Int) {
        (activity as? BaseActivity)?.let {
            // requireView throws unless the fragment's view exists, so this must run after the
            // view is created. The outer it here is the activity, while inside the two callbacks
            // it is the result or the error.
            val uploadProgressBar = requireView().findViewById<ProgressBar>(R.id.progress)
            uploadProgressBar.visibility = View.VISIBLE

            ApiHelper.getCategoryImages(
                    it,
                    categoryId,
                    false,
                    {
                        // A result that arrives after the fragment is hidden or detached is
                        // dropped and not cached, so the next prepareData for this category
                        // requests it again.
                        if (isAdded && isVisible) {
                            val uploadProgressBar = requireView().findViewById<ProgressBar>(R.id.progress)
                            uploadProgressBar.visibility = View.INVISIBLE

                            items = it
                            ComposeManager1.instance.bgImages.put(categoryId, it)
                        }
                    },
                    {
                        // A failure only hides the progress bar and logs. Nothing is cached, so a
                        // later prepareData for the same category retries the request.
                        if (isAdded && isVisible) {
                            val uploadProgressBar = requireView().findViewById<ProgressBar>(R.id.progress)
                            uploadProgressBar.visibility = View.INVISIBLE

                            Log.d(TAG, "Failed to load recommended background images. error=${it.localizedMessage}")
                        }
                    }
            )
        }
    }
}
