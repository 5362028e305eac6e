/*
 * Holds the print specification for one book (size, binding, cover, body and craft-page paper,
 * page counts and back-cover options) and passes it between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in that same order, so the two must always change together.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, its equals, hashCode, copy and toString use only these constructor properties,
 * so round below takes no part in them.
 */
data class PrintInfo(
    val bookId: Long,
    val bookSize: BookSize?, // 책 사이즈
    var bookBindingType: BookBindingType2?,

    val coverPaper: PaperType?, // 표지 표면지

    val coverPaperWeight: PaperWeightType?, // 표지 표면지 평량

    val coverCoating: CoatingType?,  // 표지 표면지 특성
    val coverPages: Int,       // 표지
    var coverWing: Boolean,   // 날개

    var contentPaper: PaperType?, // 본문 표면지
    val contentPaperWeight: PaperWeightType?, // 본문 표면지 평량
    val contentPages: Int,         // 본문 페이지 수

    var contentColor: Boolean,    // 본문 컬러/흑백
    val contentCraft: Boolean,

    val craftPaper: PaperType?, // 표지/본문 크라프트 표면지
    val craftPaperWeight: PaperWeightType?, // 표지/본문 크라프트 표면지 평량
    val craftPages: Int,  // 크라프트 페이지

    var avatarAtWing: Boolean, // 뒤표지 아바타
    var snsIdAtWing: Boolean   // 뒤표지 SNS ID
) : Parcelable {

    /** Round corners (postcards); not parcelled. */
    var round: Boolean = false

    /**
     * Builds a default specification for the given body page count: BookSize.B6,
     * BURST_BINDING_VERT, a SNOW W240G MATTE two-page cover with wings, a colour MOJOWHITE W100G
     * body, four MAGICSLATEBLUE W120G craft pages and no wing extras; round stays false.
     */
    constructor(bookId: Long, pageCount: Int) : this(
        bookId, BookSize.B6,
        BookBindingType2.BURST_BINDING_VERT,
        PaperType.SNOW,
        PaperWeightType.W240G,
        CoatingType.MATTE, 2, true,
        PaperType.MOJOWHITE,
        PaperWeightType.W100G,
        pageCount, true, true,
        PaperType.MAGICSLATEBLUE,
        PaperWeightType.W120G,
        4, false, false
    )

    /**
     * Only the constructor fields are written, so a copy read back from the parcel always has
     * round false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(bookId)

        // Each nullable enum is written with a presence flag: a non-null B6 becomes 1 followed by
        // "B6", while null becomes a lone 0 with no string, so the reader must check the flag
        // before reading a name.
        if (bookSize!=null)
        {
            parcel.writeInt(1)
            parcel.writeString(bookSize.name)
        }
        else
            parcel.writeInt(0)

        if (bookBindingType!=null)
        {
            parcel.writeInt(1)
            parcel.writeString(bookBindingType!!.name)
        }
        else
            parcel.writeInt(0)

        if (coverPaper!=null)
        {
            parcel.writeInt(1)
            parcel.writeString(coverPaper!!.name)
        }
        else
            parcel.writeInt(0)


        if (coverPaperWeight!=null)
        {
            parcel.writeInt(1)
            parcel.writeString(coverPaperWeight!!.name)
        }
        else
            parcel.writeInt(0)

        if (coverCoating!=null)
        {
            parcel.writeInt(1)
            parcel.writeString(coverCoating!!.name)
        }
        else
            parcel.writeInt(0)

        parcel.writeInt(coverPages)

        // Booleans are written as the ints 1 or 0.
        parcel.writeInt(if (coverWing) 1 else 0)

        if (contentPaper!=null)
        {
            parcel.writeInt(1)
            parcel.writeString(contentPaper!!.name)
        }
        else
            parcel.writeInt(0)

        if (contentPaperWeight!=null)
        {
            parcel.writeInt(1)
            parcel.writeString(contentPaperWeight!!.name)
        }
        else
            parcel.writeInt(0)

        parcel.writeInt(contentPages)

        parcel.writeInt(if (contentColor) 1 else 0)
        parcel.writeInt(if (contentCraft) 1 else 0)

        if (craftPaper!=null)
        {
            parcel.writeInt(1)
            parcel.writeString(craftPaper!!.name)
        }
        else
            parcel.writeInt(0)

        if (craftPaperWeight!=null)
        {
            parcel.writeInt(1)
            parcel.writeString(craftPaperWeight!!.name)
        }
        else
            parcel.writeInt(0)

        parcel.writeInt(craftPages)

        parcel.writeInt(if (avatarAtWing) 1 else 0)
        parcel.writeInt(if (snsIdAtWing) 1 else 0)
    }

    /**
     * Returning 0 declares that the written contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PrintInfo> {
        override fun createFromParcel(parcel: Parcel): PrintInfo {
            // Arguments are read in the exact write order. valueOf throws IllegalArgumentException
            // if a written name no longer matches an enum constant, and any nonzero int reads as
            // true.
            return PrintInfo(
                parcel.readLong(),
                if (parcel.readInt()!=0)BookSize.valueOf(parcel.readString()!!) else null,
                if (parcel.readInt()!=0)BookBindingType2.valueOf(parcel.readString()!!) else null,

                if (parcel.readInt()!=0)PaperType.valueOf(parcel.readString()!!) else null,
                if (parcel.readInt()!=0)PaperWeightType.valueOf(parcel.readString()!!) else null,
                if (parcel.readInt()!=0)CoatingType.valueOf(parcel.readString()!!) else null,
                parcel.readInt(),
                parcel.readInt()!=0,

                if (parcel.readInt()!=0)PaperType.valueOf(parcel.readString()!!) else null,
                if (parcel.readInt()!=0)PaperWeightType.valueOf(parcel.readString()!!) else null,
                parcel.readInt(),

                parcel.readInt()!=0,
                parcel.readInt()!=0,

                if (parcel.readInt()!=0)PaperType.valueOf(parcel.readString()!!) else null,
                if (parcel.readInt()!=0)PaperWeightType.valueOf(parcel.readString()!!) else null,
                parcel.readInt(),
                parcel.readInt()!=0,
                parcel.readInt()!=0
            )
        }

        /**
         * Returns an array filled with nulls, which is what Parcelable.Creator asks for when it
         * allocates a typed array.
         */
        override fun newArray(size: Int): Array<PrintInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which Android looks up by that name
         * when it unparcels this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PrintInfo> = Creator()
    }
}
