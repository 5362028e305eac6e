/*
 * Carries an order summary that can be passed through an Android Parcel. writeToParcel writes the
 * fields in declaration order, with enums written as their names. The Parcel constructor reads
 * them back in that same order, so the two lists must change together. CREATOR lets the platform
 * rebuild instances through that constructor.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable

data class OrderBasicInfo (
    val id: Int?,
    val orderStatus: OrderStatus2?,
    val deliveryMethod: DeliveryMethod2?,
    val deliveryCompany: String?,
    val trackingNumber: String?,
    val trackingUrl: String?,
    val createDate: String?,
    val quantity: Int,
    val paidAmount: Double,
    val payMethod: PayMethod2?,
    val recipientSummary: String?,
    val productSummary: String?

): Parcelable {
    /**
     * A null enum name falls back to CREATED, NA or NONE, so a null status, delivery method or pay
     * method does not round-trip. An unknown name makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        OrderStatus2.valueOf(parcel.readString() ?: "CREATED"),
        DeliveryMethod2.valueOf(parcel.readString() ?: "NA"),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readDouble(),
        PayMethod2.valueOf(parcel.readString() ?: "NONE"),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue lets a null id round-trip, which writeInt could not.
        parcel.writeValue(id)
        parcel.writeString(orderStatus?.name)
        parcel.writeString(deliveryMethod?.name)
        parcel.writeString(deliveryCompany)
        parcel.writeString(trackingNumber)
        parcel.writeString(trackingUrl)
        parcel.writeString(createDate)
        parcel.writeInt(quantity)
        parcel.writeDouble(paidAmount)
        parcel.writeString(payMethod?.name)
        parcel.writeString(recipientSummary)
        parcel.writeString(productSummary)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderBasicInfo> {
        override fun createFromParcel(parcel: Parcel): OrderBasicInfo {
            return OrderBasicInfo(parcel)
        }

        override fun newArray(size: Int): Array<OrderBasicInfo?> {
            return arrayOfNulls(size)
        }
    }
}
