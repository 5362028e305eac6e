/*
 * Pairs a book's details with one order's basic info, exposes that order's fields as display-ready
 * values, and passes the whole object between Android components as a Parcelable. The derived
 * getters read through to orderListItem on every access rather than caching, so they always
 * reflect that object. Nullable text becomes an empty string, and enum-backed values are turned
 * into text through MainApplication.getStringOrEmpty. writeToParcel and CREATOR.createFromParcel
 * must keep the same field order, because the parcel stores values without names.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable
import com.zennolix.doy.MainApplication

data class OrderBookInfo (
    val id: Long?,
    val title: String?,
    val frontCoverThumbnailUrl: String?,
    val totalPageNumber: Int,
    val owner: String?,
    val bookAccessType: BookAccessType2,
    val totalUser: Int,
    val orderListItem: OrderBasicInfo
) : Parcelable {

    val recipientSummary: String
        get() { return orderListItem.recipientSummary ?: "" }

    val productSummary: String
        get() { return orderListItem.productSummary ?: "" }

    val orderDate: String
        get() { return orderListItem.createDate ?: "" }

    val quantity: Int
        get() { return orderListItem.quantity }

    val shippingMethod: String
        get() {
            val resId = orderListItem.deliveryMethod?.resourceId
            // A null deliveryMethod shows as "-", while a null orderStatus below shows as an empty
            // string.
            return resId?.let{ MainApplication.getStringOrEmpty(it) } ?: "-"
        }

    val payMethod: String
        get() {
            val resId = orderListItem.payMethod?.resourceId
            return resId?.let{ MainApplication.getStringOrEmpty(it) } ?: "-"
        }

    val paidAmount: Double
        get() { return orderListItem.paidAmount }

    val orderStatus: String
        get() {
            val resId = orderListItem.orderStatus?.resourceId

            // A null orderStatus gives an empty string rather than "-", unlike the shipping and
            // pay method getters.
            return resId?.let{ MainApplication.getStringOrEmpty(it) } ?: ""
        }

    val status: OrderStatus2?
        get() {
            return orderListItem.orderStatus
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nullable id is written as an int flag (1 present, 0 absent), and the long follows
        // only when present; the reader checks that flag before reading the long.
        id?.let {
            parcel.writeInt(1) // write 1 for not null
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)

        parcel.writeString(title)
        parcel.writeString(frontCoverThumbnailUrl)
        parcel.writeInt(totalPageNumber)
        parcel.writeString(owner)
        // The enum is stored by constant name, and BookAccessType2.valueOf on read throws
        // IllegalArgumentException if no constant has that name.
        parcel.writeString(bookAccessType.name)
        parcel.writeInt(totalUser)
        // writeParcelable stores the class name with the object, so the reader must supply a class
        // loader to rebuild it.
        parcel.writeParcelable(orderListItem, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderBookInfo> {
        override fun createFromParcel(parcel: Parcel): OrderBookInfo {
            return with(parcel) {
                val id: Long? = if (readInt() != 0) { // null check
                    readLong()
                } else null

                // Arguments are read in constructor order, which matches the write order; the !!
                // on the access type and the order item throws if the parcel holds null there.
                OrderBookInfo(
                    id,
                    readString(),
                    readString(),
                    readInt(),
                    readString(),
                    BookAccessType2.valueOf( readString()!! ),
                    readInt(),
                    readParcelable<OrderBasicInfo>(OrderBookInfo::class.java.classLoader)!!
                )
            }
        }

        override fun newArray(size: Int): Array<OrderBookInfo?> {
            return arrayOfNulls(size)
        }
    }
}
