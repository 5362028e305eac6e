/*
 * Holds one comment on a store book and lets it pass between Android components as a Parcelable.
 * writeToParcel and createFromParcel handle the fields in the same fixed order.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable

data class StoreComment(
    val id: Long,
    val bookId: Long,
    val userId: Long,
    val createDate: String,
    val name: String,
    val avatar: String?,
    val contentText: String,
    val liked: Int
    ) : Parcelable {

    companion object CREATOR : Parcelable.Creator<StoreComment> {
        /**
         * Fields are read in the exact order writeToParcel writes them. A null createDate, name or
         * contentText makes !! throw NullPointerException, while avatar may be null.
         */
        override fun createFromParcel(parcel: Parcel): StoreComment {

            val id = parcel.readLong()
            val bookId = parcel.readLong()
            val userId = parcel.readLong()
            val createDate = parcel.readString()!!
            val name = parcel.readString()!!
            val avatar = parcel.readString()
            val contentText = parcel.readString()!!
            val liked = parcel.readInt()

            return StoreComment(id, bookId, userId, createDate, name, avatar, contentText, liked)
        }

        override fun newArray(size: Int): Array<StoreComment?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Changing, adding or reordering a write here needs the matching change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(bookId)
        parcel.writeLong(userId)
        parcel.writeString(createDate)
        parcel.writeString(name)
        parcel.writeString(avatar)
        parcel.writeString(contentText)
        parcel.writeInt(liked)
    }
}
