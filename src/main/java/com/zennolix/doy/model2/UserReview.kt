/*
 * Holds one user's review of a book, with the reviewer's name, avatar, intro, like count and cover
 * thumbnail, and sends it through an Android Parcel. writeToParcel and createFromParcel walk the
 * fields in the same order. The nullable orderRefId needs its own flag because writeLong cannot
 * carry null.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable

data class UserReview(
    val id: Long,
    val bookId: Long,
    val userId: Long,
    val orderRefId: Long?,
    val createDate: String,
    val name: String,
    val avatar: String?,
    val introText: String?,
    val liked: Int,
    val contentText: String,
    val frontCoverThumbnailUrl: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(bookId)
        parcel.writeLong(userId)
        // Presence flag before the optional order reference
        if (orderRefId == null) {
            // For example, null writes only 0, while 42 writes 1 and then 42.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(orderRefId)
        }
        parcel.writeString(createDate)
        parcel.writeString(name)
        parcel.writeString(avatar)
        parcel.writeString(introText)
        parcel.writeInt(liked)
        parcel.writeString(contentText)
        parcel.writeString(frontCoverThumbnailUrl)
    }

    companion object CREATOR : Parcelable.Creator<UserReview> {
        override fun createFromParcel(parcel: Parcel): UserReview = UserReview(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<UserReview?> = arrayOfNulls(size)
    }
}
