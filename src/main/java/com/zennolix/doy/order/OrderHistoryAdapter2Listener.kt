/*
 * Callbacks the order-history adapter uses to hand button taps to its host.
 */
package com.zennolix.doy.order

interface OrderHistoryAdapter2Listener {
    fun showPrintInfo(summary: String)
    fun showShippingInof(summary: String)
    fun trackPackage(trackingUrl: String?)
}
