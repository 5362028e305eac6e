/*
 * Shows the signed-in account's orders for the current calendar year in a vertical list that can
 * be reloaded by pulling down. onCreate inflates the layout, wires the toolbar, list and refresh
 * gesture, and then starts the first load. loadOrderHistory passes the result to the adapter, and
 * the adapter's setter redraws the list. The isRequesting flag is shared between the load
 * callbacks and the refresh listener so that a new request is skipped while one is running. The
 * adapter's listener turns row button taps into dialogs or a web view.
 */
package com.zennolix.doy.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennolix.doy.R
import com.zennolix.doy.activity.WebViewActivity
import com.zennolix.doy.common.AnimatedBaseActivity
import com.zennolix.doy.common.toolbar.ToolbarBackDoneListener
import com.zennolix.doy.model.AccountManager
import com.zennolix.doy.utils.ApiHelper
import com.zennolix.doy.utils.DoyUtils
import kotlinx.android.synthetic.main.activity_order_history2.*
import java.util.Calendar

class OrderHistoryActivity2 : AnimatedBaseActivity() {
    companion object {
        val TAG = DoyUtils.makeTag(OrderHistoryActivity2::class.java)

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, OrderHistoryActivity2::class.java))
        }
    }

    /**
     * Set when a request starts and cleared in both the success and error callbacks; while it is
     * set, the refresh listener starts no new load.
     */
    private var isRequesting = false

    /**
     * Built once, on first access from setupViews; the summary buttons show their text in a
     * confirm dialog, and the track button opens the tracking URL in a web view.
     */
    private val orderHistoryAdapter by lazy {
        OrderHistoryAdapter2(this, object : OrderHistoryAdapter2Listener {
            override fun showPrintInfo(summary: String) {
                showConfirm(summary, getString(R.string.order_print_info), null) {}
            }

            override fun showShippingInof(summary: String) {
                showConfirm(summary, getString(R.string.order_ship_to), null) {}
            }

            override fun trackPackage(trackingUrl: String?) {
                WebViewActivity.startActivity(this@OrderHistoryActivity2, trackingUrl)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_history2)
        setupViews()
        loadOrderHistory()
    }

    private fun setupViews() {
        toolbar.setShowDone(false)
        toolbar.setListener(object : ToolbarBackDoneListener {
            override fun onBack() {
                onBackPressed()
            }
        })

        rv_orders.adapter = orderHistoryAdapter
        rv_orders.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        swipe_to_refresh.setOnRefreshListener {
            if (!isRequesting) {
                loadOrderHistory()
            }
            // The spinner is hidden at once, even when a load has just started, so it never
            // reflects the request's progress.
            swipe_to_refresh.isRefreshing = false
        }
    }

    private fun loadOrderHistory() {
        val accountId = AccountManager.getAccountId(this)
        // An id below 1 counts as no account: nothing is requested and isRequesting stays false.
        if (accountId < 1) {
            return
        }
        isRequesting = true
        // The year comes from the device clock in the default time zone, so only that year's
        // orders are asked for.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        ApiHelper.getOrderHistory(this, accountId, year, true, { orders ->
            orderHistoryAdapter.orders = orders
            isRequesting = false
        }, { error ->
            showErrorAlert(error.localizedMessage, getString(R.string.get_orders_failed), null)
            isRequesting = false
        })
    }
}
