/*
 * A category record with an id, name, label, sort order and type string, passed through an Android
 * Parcel in the field order id, name, label, orderNumber, categoryType.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable

data class CommonCategory(
    val id: Int,
    val name: String,
    val label: String,
    val orderNumber: Int,
    val categoryType: String
):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    // flattening object
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(label)
        parcel.writeInt(orderNumber)
        parcel.writeString(categoryType)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommonCategory> {

            // Returns a null-filled array of the requested size, as Parcelable.Creator requires.
            override fun newArray(size: Int): Array<CommonCategory?> {
                return arrayOfNulls(size)
            }

            // Reads the two ints and three strings in the same order they were written; a null
            // string slot makes !! throw.
            override fun createFromParcel(parcel: Parcel): CommonCategory {
                return CommonCategory(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }
        }
    }

}
