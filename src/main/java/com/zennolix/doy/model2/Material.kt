/*
 * Holds the lead piece's three optional strings and passes them between Android components as a
 * Parcelable, written and read as three strings in one fixed order.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable

/**
 * The home screen's lead piece: a background image with a title and the line under it.
 */
data class Material(
    val bgImageUrl: String? = null,
    val title: String? = null,
    val subTitle: String? = null
) : Parcelable {

    /**
     * Reads the strings back in the order writeToParcel writes them. Changing one order without
     * the other swaps the fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bgImageUrl)
        parcel.writeString(title)
        parcel.writeString(subTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Material> {
        override fun createFromParcel(parcel: Parcel): Material {
            return Material(parcel)
        }

        override fun newArray(size: Int): Array<Material?> {
            return arrayOfNulls(size)
        }
    }
}
