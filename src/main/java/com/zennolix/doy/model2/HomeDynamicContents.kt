/*
 * Writes three Ints, a Boolean and a String to a Parcel and reads them back in the same order
 * through the Parcel constructor, which CREATOR calls.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable

data class HomeDynamicContents(
    val coupons: Int,
    val point: Int,
    val posts: Int,
    val premium: Boolean,
    val grade: String
) : Parcelable {

    /**
     * The Boolean comes back as true for any nonzero Int. If the parcel holds a null string, grade
     * throws a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(coupons)
        parcel.writeInt(point)
        parcel.writeInt(posts)
        // Stored as 1 or 0 because a Parcel gets no Boolean write here, and the constructor
        // decodes it with != 0.
        parcel.writeInt(if (premium) 1 else 0)
        parcel.writeString(grade)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeDynamicContents> {
        override fun createFromParcel(parcel: Parcel): HomeDynamicContents {
            return HomeDynamicContents(parcel)
        }

        override fun newArray(size: Int): Array<HomeDynamicContents?> {
            return arrayOfNulls(size)
        }
    }
}
