/*
 * Writes four Floats to a Parcel in a fixed order and reads them back the same way through the
 * Parcel constructor, which CREATOR calls.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable

data class HomeProductionStat(
    val review: Float,
    val production: Float,
    val delivery: Float,
    val total: Float
): Parcelable {
    /**
     * All four values share one type, so a change in order on either side swaps values with no
     * error. For example, review and total could trade places.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(review)
        parcel.writeFloat(production)
        parcel.writeFloat(delivery)
        // total is stored as given and is not computed from the other three.
        parcel.writeFloat(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeProductionStat> {
        override fun createFromParcel(parcel: Parcel): HomeProductionStat {
            return HomeProductionStat(parcel)
        }

        override fun newArray(size: Int): Array<HomeProductionStat?> {
            return arrayOfNulls(size)
        }
    }
}
