/*
 * Back cover request body whose nested image object wraps the optional imageUrl.
 */
package com.zennolix.doy.network.request

import com.zennolix.doy.model2.CoverType2

data class BackFaceReq(val bookId: Long, val coverType: CoverType2, val imageUrl: String?, val bgColor: Int) {
    val image = Image(imageUrl)
    data class Image(var url: String?)
}
