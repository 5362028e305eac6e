/*
 * A post summary whose four strings may each be null, passed through a Parcel as postId, uid,
 * thumbnailUrl, previewUrl, then writeDate.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable

data class CompletedPostListItem(
    val postId:String?,
    val uid:String?,
    val thumbnailUrl:String?,
    val previewUrl:String?,
    val writeDate:Long
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(postId)
        parcel.writeString(uid)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(previewUrl)
        // writeDate is written last, so createFromParcel must also read it last.
        parcel.writeLong(writeDate)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CompletedPostListItem> {
            override fun newArray(size: Int): Array<CompletedPostListItem?> {
                return arrayOfNulls(size)
            }
            // Reads follow the write order; readString is used without !!, so a null slot comes
            // back as null rather than throwing.
            override fun createFromParcel(parcel: Parcel): CompletedPostListItem {
                return CompletedPostListItem(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong()
                )
            }
        }
    }
}
