package com.zennolix.doy.utils

import android.net.Uri

/**
 * Tells apart the images of a post by their Firebase Storage download URL,
 * `.../o/<url-encoded path>?alt=media&token=...`, whose path follows StorageHelper's layouts:
 * v1 `images/{email}/{file}`, v2 `doy_posts/{uid}/images/{file}`, where a post's images are named
 * `{createDate}-{time}.{ext}`. A URL outside these user folders is a system image, hosted by the
 * service (templates, recommended images): never uploaded again nor deleted.
 */
object ImageHelper {

    /** The decoded storage path of a download URL, or null when the URL has no `/o/` part. */
    private fun storagePath(url: String): String? {
        // Only the first "/o/" counts. For example,
        // ".../o/doy_posts%2Fu1%2Fimages%2F1-2.jpg?alt=media" gives "doy_posts/u1/images/1-2.jpg".
        val start = url.indexOf("/o/")
        if (start < 0) return null
        // A URL with no query runs to its end.
        val end = url.indexOf('?', start).let { if (it < 0) url.length else it }
        // The path is decoded only after the cut, so an encoded '?' (%3F) stays part of the path.
        return Uri.decode(url.substring(start + 3, end))
    }

    @JvmStatic
    fun isSystemImage(url: String): Boolean {
        // A URL with no "/o/" part counts as a system image, so it is never uploaded again nor
        // deleted.
        val path = storagePath(url) ?: return true
        return !path.startsWith("images/") && !path.startsWith("doy_posts/")
    }

    @JvmStatic
    fun isUserImageV1(url: String?, email: String?): Boolean {
        // An empty email would match "images//", so it gives false instead.
        if (url.isNullOrEmpty() || email.isNullOrEmpty()) return false
        return storagePath(url)?.startsWith("images/$email/") == true
    }

    @JvmStatic
    fun isUserImageV2(url: String?, uid: String?): Boolean {
        if (url.isNullOrEmpty() || uid.isNullOrEmpty()) return false
        // An empty uid would match "doy_posts//images/", so it gives false instead.
        return storagePath(url)?.startsWith("doy_posts/$uid/images/") == true
    }

    @JvmStatic
    fun isPostImageV1(url: String?, email: String?, createDate: Long): Boolean =
        isUserImageV1(url, email) && extracePostImageName(url, createDate).isNotEmpty()

    @JvmStatic
    fun isPostImageV2(url: String?, uid: String?, createDate: Long): Boolean =
        isUserImageV2(url, uid) && extracePostImageName(url, createDate).isNotEmpty()

    /**
     * The file name of a post's image, e.g. "1600000000000-1600000012345.jpg" for createDate
     * 1600000000000; empty when the URL holds no image of a post created then.
     */
    @JvmStatic
    fun extracePostImageName(url: String?, createDate: Long): String {
        val path = url?.let { storagePath(it) } ?: return ""
        // Only the file name is compared. The '-' keeps createDate 16 from matching a file named
        // "160-...".
        val name = path.substringAfterLast('/')
        return if (name.startsWith("$createDate-")) name else ""
    }
}
