/*
 * Shows a one-column scrolling list of banners loaded from the API and opens a banner's link in a
 * web view when it is tapped. onCreate inflates the layout and sets the enter animation. It then
 * configures the toolbar and recycler view, and only after that starts the load, so the adapter is
 * attached before any data arrives. The adapter is built lazily and reports taps back through its
 * lambda to bannerSelected. A successful response replaces the adapter's whole list, and a failure
 * shows an alert.
 */
package com.zennolix.doy.home.banner

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zennolix.doy.Config
import com.zennolix.doy.R
import com.zennolix.doy.activity.WebViewActivity
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.common.toolbar.ToolbarBackDoneListener
import com.zennolix.doy.model2.Banner2
import com.zennolix.doy.network.util.NetworkUtils
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.DoyUtils
import com.support.nam.StringUtils
import kotlinx.android.synthetic.main.activity_banner.*

class BannerActivity : BaseActivity() {
    companion object {
        private val TAG = DoyUtils.makeTag(BannerActivity::class.java)

        /**
         * Uses a plain explicit intent with no extras, so the screen always fetches the full
         * banner list itself.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, BannerActivity::class.java))
        }
    }

    // Adapter
    private val adapter by lazy {
        // A null fragment makes the adapter load images with this activity's context, and false
        // selects the vertical item layout. The tap position is ignored and only the banner is
        // forwarded.
        BannerAdapter(this, null, false) { _, banner -> bannerSelected(banner) }.apply {
            setHasStableIds(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_banner)
        // Pairs with the end animations that finish applies, so entering and leaving both use
        // custom transitions.
        overridePendingTransition(R.anim.activity_start_enter, R.anim.activity_start_exit)
        // Setup views
        setupViews()
        loadBanners { }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so it replaces the default closing transition.
        overridePendingTransition(R.anim.activity_end_enter, R.anim.activity_end_exit)
    }

    //region Private methods
    private fun setupViews() {
        toolbar.setListener(object : ToolbarBackDoneListener {
            override fun onBack() = onBackPressed()
            override fun onDone() {}
            override fun onHelp() {}
        })
        toolbar.setShowHelp(false)
        toolbar.setShowDone(false)
        toolbar.setShowLine(false)

        // Recycler view
        (rv_banner.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        rv_banner.adapter = adapter
        // A grid with one span behaves as a vertical list. Prefetching 9 items lets upcoming rows
        // be bound before they scroll into view.
        val mLayoutManager = GridLayoutManager(this, 1)
        mLayoutManager.isItemPrefetchEnabled = true
        mLayoutManager.initialPrefetchItemCount = 9
        rv_banner.layoutManager = mLayoutManager
    }

    // When offline, the listener handed to NetworkUtils re-enters this method if it reports true.
    // completeListener runs once per attempt, whether the device is offline or the request
    // succeeds or fails.
    private fun loadBanners(completeListener: (() -> Unit)?) {
        if (!NetworkUtils.isConnectedNetwork(this, Config.OnClickNetworkListener {
            if (it) {
                loadBanners(completeListener)
            }
        })) {
            completeListener?.invoke()
            return
        }
        ApiHelper.getBanners2(this, true, {
            completeListener?.invoke()
            // The response can arrive after the user has left, so UI updates are skipped once the
            // activity is finishing.
            if (isFinishing) return@getBanners2
            adapter.setAll(it)
        }, {
            completeListener?.invoke()
            if (isFinishing) return@getBanners2
            // Passes the exception's localized message together with the fixed
            // get_main_contents_fail text to the base alert.
            showErrorAlert(it.localizedMessage, getString(R.string.get_main_contents_fail), null)
        })
    }

    // Reached only through the adapter's click lambda. The guard tests imgUrl, while the page that
    // opens is linkUrl.
    internal fun bannerSelected(banner: Banner2) {
        if (!StringUtils.isNullOrEmpty(banner.imgUrl)) {
            WebViewActivity.startActivity(this, banner.linkUrl)
        }
    }
    //endregion Private methods
}
