/*
 * Supplies the post templates for one category. It reuses the list cached in
 * ComposeManager1.instance.templates, or else fetches it with ApiHelper.getCategoryTemplates and
 * caches it. Unlike fonts, templates are shown in the order received, with no install check or
 * sorting. The progress bar is shown while the fetch runs and hidden when it returns.
 */
package com.zennolix.doy.compose.popover

import android.util.Log
import android.widget.ProgressBar
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.compose.ComposeManager1
import com.zennolix.doy.compose.popover.base.CategoryFragment
import com.zennolix.doy.compose.popover.base.CategoryItemAdapter
import com.zennolix.doy.model2.PostTemplate
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.DoyUtils
import android.view.View

class PostTemplateFragment : CategoryFragment<PostTemplate, PostTemplateAdapter.ViewHolder>(4) {
    companion object {
        private val TAG = DoyUtils.makeTag(PostTemplateFragment::class.java)
    }

    private val adapterInstance: CategoryItemAdapter<PostTemplate, PostTemplateAdapter.ViewHolder> by lazy {
        PostTemplateAdapter(context!!, this, listener).apply {
            // This is set inside the lazy initializer so it applies as the adapter is created.
            // RecyclerView refuses to change it once the adapter has registered observers.
            setHasStableIds(true)
        }
    }

    override fun getAdapter() = adapterInstance

    override fun prepareData() {
        if (ComposeManager1.instance.templates.containsKey(categoryId)) {
            // Any cached entry counts as a hit, including an empty list, so that category is not
            // fetched again.
            items = ComposeManager1.instance.templates[categoryId]
        } else {
            loadTemplates(categoryId)
        }
    }

    private fun loadTemplates(categoryId: Int) {
        (activity as? BaseActivity)?.let {
            // requireView throws if the view does not exist yet, so prepareData must run after
            // view creation. If the activity is not a BaseActivity, nothing loads.
            requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
            ApiHelper.getCategoryTemplates(it, categoryId, false, {
                // A response that arrives while the fragment is detached or hidden is discarded
                // and not cached, so a later prepareData fetches again.
                if (isAdded && isVisible) {
                    requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE
                    items = it
                    ComposeManager1.instance.templates[categoryId] = it
                }
            }, {
                if (isAdded && isVisible) {
                    requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE
                    Log.d(TAG, "Failed to load templates. error=${it.localizedMessage}")
                }
            })
        }
    }
}
