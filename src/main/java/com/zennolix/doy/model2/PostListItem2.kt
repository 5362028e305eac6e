/*
 * Carries a post's id, uid, thumbnail and preview URLs and write time as a Parcelable, so it can
 * be passed between Android components. The secondary constructor copies these five values from a
 * Post2.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable

data class PostListItem2(
    val postId: String = "",
    val uid: String = "",
    val thumbnailUrl: String = "",
    val previewUrl: String = "",
    val writeDate: Long = 0
): Parcelable {

    constructor(post: Post2) : this(post.id, post.uid, post.thumbnailUrl, post.previewUrl, post.writeDate)


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the parcel layout: createFromParcel reads the same five values back by
     * position, so both sides must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(postId)
        parcel.writeString(uid)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(previewUrl)
        parcel.writeLong(writeDate)
    }

    companion object CREATOR : Parcelable.Creator<PostListItem2> {
        override fun createFromParcel(parcel: Parcel): PostListItem2 {
            // The !! throws if a string slot reads back null.
            return PostListItem2(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<PostListItem2?> {
            return arrayOfNulls(size)
        }
    }
}
