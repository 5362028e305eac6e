/*
 * Makes the comment request Parcelable by hand: writeToParcel writes the four fields, and the
 * nested Creator reads them back in the same order.
 */
package com.zennolix.doy.network.request

import android.os.Parcel
import android.os.Parcelable

data class StoreCommentReq(val bookId: Long, val userId: Long, val contentText: String, val liked: Int) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order bookId, userId, contentText, liked must match the reads in createFromParcel, or
     * the fields come back in the wrong slots.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(bookId)
        parcel.writeLong(userId)
        parcel.writeString(contentText)
        parcel.writeInt(liked)
    }

    class Creator : Parcelable.Creator<StoreCommentReq> {
        /**
         * The non-null assertion on readString throws if the parcel held a null string.
         */
        override fun createFromParcel(parcel: Parcel): StoreCommentReq {
            return StoreCommentReq(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<StoreCommentReq?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreCommentReq> = Creator()
    }

}
