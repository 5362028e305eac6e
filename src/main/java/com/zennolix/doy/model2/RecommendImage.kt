/*
 * Describes a recommended image by order number, URLs and file name, as a CategoryItem that can
 * pass through a Parcel.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable

data class RecommendImage(
    val orderNo: Int,
    val url: String,
    override val thumbnailUrl: String,
    val fileName: String)
    : CategoryItem, Parcelable  {
    /**
     * Reads fields in the same order writeToParcel writes them; any null string makes the !!
     * throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Every recommended image reports itself as available.
     */
    override val isAvailable: Boolean
        get() = true

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(orderNo)
        parcel.writeString(url)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(fileName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets Android rebuild instances and arrays of them from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<RecommendImage> {
        override fun createFromParcel(parcel: Parcel): RecommendImage {
            return RecommendImage(parcel)
        }

        override fun newArray(size: Int): Array<RecommendImage?> {
            return arrayOfNulls(size)
        }
    }
}
