/*
 * Holds one shared post entry: the post's own fields, plus the sharer's nickname and avatar, the
 * share time, and the uids that liked or reported it. It can be built from a PostListItem with
 * those extras, flattened into a string-keyed map, or sent through an Android Parcel. Parcel
 * fields are positional, so writeToParcel and createFromParcel must list the same fields in the
 * same order.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable
import com.zennolix.page.PostListItem

data class TodayListItem2(
    val postId: String,
    val uid: String,
    val thumbnailUrl: String,
    val previewUrl: String,
    val writeDate: Long,
    val nickname: String,
    val avatarUrl: String?,
    val shareDate: Long,
    val likes: List<String>,
    val reports: List<String>
) : Parcelable {
    constructor(
        item: PostListItem,
        nickname: String,
        avatarUrl: String?,
        shareDate: Long,
        likes: List<String>,
        reports: List<String>
    ) : this(item.postId, item.uid, item.thumbnailUrl, item.previewUrl, item.writeDate, nickname, avatarUrl, shareDate, likes, reports)

    /**
     * Stamps shareDate with the current time in epoch milliseconds and starts with empty likes and
     * reports.
     */
    constructor(
        item: PostListItem,
        nickname: String,
        avatarUrl: String?
    ) : this(item.postId, item.uid, item.thumbnailUrl, item.previewUrl, item.writeDate, nickname, avatarUrl, System.currentTimeMillis(), listOf(), listOf())

    /**
     * Linear search over the list, so a uid that is listed twice still just gives true.
     */
    fun isReport(uid: String) = reports.contains(uid)

    fun isLike(uid: String) = likes.contains(uid)

    // Likes and reports are stored as uid -> true maps; empty lists are left out.
    fun toMap(): Map<String, Any?> {
        // avatarUrl is always put, so a null avatar leaves the key present with a null value.
        val map = HashMap<String, Any?>()
        map["postId"] = postId
        map["uid"] = uid
        map["thumbnailUrl"] = thumbnailUrl
        map["previewUrl"] = previewUrl
        map["writeDate"] = writeDate
        map["nickname"] = nickname
        map["avatarUrl"] = avatarUrl
        map["shareDate"] = shareDate
        if (likes.size > 0) {
            val likesMap = HashMap<String, Boolean>()
            // Duplicate uids collapse into one key, e.g. likes ["a", "b", "a"] gives {"a": true,
            // "b": true}.
            likes.forEach { like ->
                likesMap[like] = true
            }
            map["likes"] = likesMap
        }
        if (reports.size > 0) {
            val reportsMap = HashMap<String, Boolean>()
            reports.forEach { report ->
                reportsMap[report] = true
            }
            map["reports"] = reportsMap
        }
        return map
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(postId)
        parcel.writeString(uid)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(previewUrl)
        parcel.writeLong(writeDate)
        parcel.writeString(nickname)
        // writeString accepts null here, and the reader uses readString without !! so a missing
        // avatar stays null.
        parcel.writeString(avatarUrl)
        parcel.writeLong(shareDate)
        parcel.writeStringList(likes)
        parcel.writeStringList(reports)
    }

    companion object CREATOR : Parcelable.Creator<TodayListItem2> {
        /**
         * Each !! throws NullPointerException if the parcel yields null for a non-null field, as
         * happens when the read and write orders drift apart.
         */
        override fun createFromParcel(parcel: Parcel): TodayListItem2 = TodayListItem2(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readLong(),
            parcel.createStringArrayList()!!,
            parcel.createStringArrayList()!!
        )

        override fun newArray(size: Int): Array<TodayListItem2?> = arrayOfNulls(size)
    }
}
