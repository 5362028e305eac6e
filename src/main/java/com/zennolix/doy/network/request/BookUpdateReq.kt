/*
 * Carries a partial book update in which null fields mean "not set". Each secondary constructor
 * fills only the fields one kind of update needs. Parcelable is implemented by hand, so
 * writeToParcel and createFromParcel must handle the same fields in the same order. Each nullable
 * Int or enum is preceded by an Int presence flag, 1 or 0.
 */
package com.zennolix.doy.network.request

import android.os.Parcel
import android.os.Parcelable
import com.zennolix.doy.model2.BookAccessType2
import com.zennolix.doy.model2.BookStatus2

data class BookUpdateReq(
    val id: Long,
    val title: String?,
    val subTitle: String?,
    val author: String?,
    val snsId: String?,
    val introText: String?,
    val totalPageNumber: Int?,
    val productCode: String?,
    val status: BookStatus2?,
    val bookAccessType: BookAccessType2?
): Parcelable {
    /**
     * Status-only update; every other field stays null.
     */
    constructor(id: Long, status: BookStatus2): this(
        id, null, null, null, null, null, null, null, status, null)

    constructor(id: Long, bookAccessType: BookAccessType2): this(
        id, null, null, null, null, null, null, null, null, bookAccessType)

    constructor(id: Long, totalPageNumber: Int, productCode: String): this(
        id, null, null, null, null, null, totalPageNumber, productCode, null, null)

    /**
     * Leaves snsId, introText and status null.
     */
    constructor(
        id: Long,
        title: String,
        subTitle: String?,
        author: String,
        totalPageNumber: Int,
        productCode: String,
        accessType: BookAccessType2
    ): this(
        id, title, subTitle, author, null, null, totalPageNumber, productCode, null, accessType)

    constructor(
        id: Long,
        title: String,
        subTitle: String,
        author: String,
        snsId: String,
        introText: String
    ): this(
        id, title, subTitle, author, snsId, introText, null, null, null, null)

    override fun describeContents(): Int { return 0}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(author)
        parcel.writeString(snsId)
        parcel.writeString(introText)
        // A presence flag comes before the value. For example, 250 writes 1 then 250, while null
        // writes just 0, and no value follows it.
        if(totalPageNumber != null) {
            parcel.writeInt(1); parcel.writeInt(totalPageNumber)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(productCode)

        if(status != null) {
            parcel.writeInt(1)
            // The enum is stored by its name and restored with valueOf, so a name that no longer
            // matches a constant throws on read.
            parcel.writeString(status.name)
        }
        else
            parcel.writeInt(0)
        if(bookAccessType != null) {
            parcel.writeInt(1)
            parcel.writeString(bookAccessType.name)
        }
        else
            parcel.writeInt(0)
    }

    /**
     * The companion object is named CREATOR so that the class exposes the static CREATOR field
     * that Android's Parcelable unmarshalling looks for.
     */
    companion object CREATOR : Parcelable.Creator<BookUpdateReq> {
        override fun createFromParcel(parcel: Parcel): BookUpdateReq {
            // Arguments are evaluated left to right, so each flag read comes directly before its
            // value read, which mirrors the write order.
            return BookUpdateReq(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else BookStatus2.valueOf(parcel.readString()!!),
                if(parcel.readInt() == 0) null else BookAccessType2.valueOf(parcel.readString()!!)
            )
        }
        override fun newArray(size: Int): Array<BookUpdateReq?> = arrayOfNulls(size)
    }
}
