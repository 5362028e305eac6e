/*
 * Parcelable banner data with an optional type, title, image URL, link URL and content, parceled
 * by @Parcelize.
 */
package com.zennolix.doy.model2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Banner2(val bannerType: BannerType2?, val title: String, val imgUrl: String, val linkUrl: String, val content: String): Parcelable {

    enum class BannerType2 {
        FULLIMAGE,
        LIST
    }
}
