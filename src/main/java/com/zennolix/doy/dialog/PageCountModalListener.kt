/*
 * Callback through which PageCountModal reports the chosen product and page count.
 */
package com.zennolix.doy.dialog

import com.zennolix.doy.network.response.ProductResp

interface PageCountModalListener {
    fun onPageCountChanged(product: ProductResp, totalPageCount: Int)
}
