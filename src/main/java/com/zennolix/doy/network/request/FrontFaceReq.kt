/*
 * Carries book, post, user, cover type and preview URL for a front-face request, and wraps the
 * preview URL in a nested image object.
 */
package com.zennolix.doy.network.request

import com.zennolix.doy.model2.CoverType2

data class FrontFaceReq(
    val bookId: Long,
    val postId: String,
    val uid: String,
    val coverType: CoverType2,
    val previewUrl: String) {

    /**
     * Built once from previewUrl when the object is made; not a constructor property, so equals,
     * hashCode and toString skip it.
     */
    val image = Image(previewUrl)

    data class Image(var url: String?)
}
