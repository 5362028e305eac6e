/*
 * Supplies the font list for one category of the compose popover. It reuses the list cached in
 * ComposeManager1.instance.fonts when one exists, and otherwise fetches it with
 * ApiHelper.getCategoryFonts and writes the result back to that cache. On both paths, FontManager
 * checks which fonts are installed, and installed fonts are moved to the front before the list is
 * assigned to items.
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
import com.zennolix.doy.model.FontManager
import com.zennolix.doy.model2.FontInfo2
import com.zennolix.doy.utils.ApiHelper

class FontFragment : CategoryFragment<FontInfo2, FontAdapter.ViewHolder>(3) {
    companion object {
        private const val TAG = "FontFragment"
    }

    private val adapterInstance: CategoryItemAdapter<FontInfo2, FontAdapter.ViewHolder> by lazy {
        // context!! throws if the adapter is first requested while the fragment is not attached.
        FontAdapter(context!!, this, listener)
    }

    override fun getAdapter() = adapterInstance

    override fun prepareData() {
        if (ComposeManager1.instance.fonts.containsKey(categoryId)) {
            val items = ComposeManager1.instance.fonts[categoryId] ?: emptyList()
            // This runs on every cache hit, not only after a fetch, so the order reflects install
            // state at display time. It must come before the sort, which reads isInstalled.
            FontManager.instance.checkFontInstall(items)
            // Installed fonts are listed first
            this.items = items.sortedBy { !it.isInstalled }
        } else {
            loadFonts(categoryId)
        }
    }

    private fun loadFonts(categoryId: Int) {
        (activity as? BaseActivity)?.let {
            // requireView throws if the fragment has no view yet, so prepareData must run after
            // view creation. If the activity is not a BaseActivity, nothing is loaded.
            requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
            ApiHelper.getCategoryFonts(it, categoryId, false, {
                // A response that arrives while the fragment is detached or hidden is dropped: the
                // spinner is left as it is and nothing is cached, so the next prepareData fetches
                // again.
                if (isAdded && isVisible) {
                    requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE
                    FontManager.instance.checkFontInstall(it)
                    // sortedBy is stable and false sorts before true, so [A uninstalled, B
                    // installed, C installed] becomes [B, C, A].
                    val items = it.sortedBy { item -> !item.isInstalled }
                    this.items = items
                    ComposeManager1.instance.fonts[categoryId] = items
                }
            }, {
                if (isAdded && isVisible) {
                    requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE
                    Log.d(TAG, "Failed to load fonts. error=${it.localizedMessage}")
                }
            })
        }
    }
}
