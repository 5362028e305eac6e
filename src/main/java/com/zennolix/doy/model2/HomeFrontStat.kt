/*
 * Writes one Float and three Ints to a Parcel in a fixed order and rebuilds them through the
 * Parcel constructor, which CREATOR calls.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable

data class HomeFrontStat(
    val countOfUser: Float,
    val countOfBook: Int,
    val countOfOrder: Int,
    val countOfDayPost: Int
) : Parcelable {
    /**
     * The first value is read as a Float and the rest as Ints. Reading it with readInt would
     * reinterpret its bits rather than convert them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(countOfUser)
        parcel.writeInt(countOfBook)
        parcel.writeInt(countOfOrder)
        parcel.writeInt(countOfDayPost)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeFrontStat> {
        override fun createFromParcel(parcel: Parcel): HomeFrontStat {
            return HomeFrontStat(parcel)
        }

        override fun newArray(size: Int): Array<HomeFrontStat?> {
            return arrayOfNulls(size)
        }
    }
}
