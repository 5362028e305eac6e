/*
 * Holds one store book's data and lets it pass between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and createFromParcel reads them back in that
 * same order. Each nullable enum, sale info or preview list is written as a 1 or 0 flag, followed
 * by its value only when the flag is 1. The class also turns sale info into a price label and
 * sorts statuses into those that have finished pages and those that do not.
 */
package com.zennolix.doy.model2

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.zennolix.doy.R

data class StoreBook(
    val id: Long,
    val title: String,
    val subTitle: String?,
    val frontCoverThumbnailUrl: String,
    val status: BookStatus2?,
    val totalPageNumber: Int,
    val publishDate: String?,
    val category: String?,
    val summary: String?,
    val authorInfo: String?,
    val tags: List<String>,
    val paperSale: SaleInfo2?,
    val previewList: List<CompletedBookPage>?

) : Parcelable {

    companion object CREATOR : Parcelable.Creator<StoreBook> {
        override fun createFromParcel(parcel: Parcel): StoreBook {
            val id = parcel.readLong()
            val bookTitle = parcel.readString()!!
            val subTitle = parcel.readString()
            val frontCoverUrl = parcel.readString()!!
            // The status is stored by its enum name after a flag, so valueOf throws
            // IllegalArgumentException if the name no longer matches a BookStatus2 constant.
            val status = if (parcel.readInt() != 0) BookStatus2.valueOf(parcel.readString()!!) else null
            val totalPageNumber = parcel.readInt()
            val publishDate = parcel.readString()
            val category = parcel.readString()
            val summary = parcel.readString()
            val authorInfo = parcel.readString()
            val tags = parcel.createStringArrayList() !!
            val paperSale = if (parcel.readInt() != 0) SaleInfo2.CREATOR.createFromParcel(parcel) else null
            var previewLists: ArrayList<CompletedBookPage>? = null

            // The layout is a flag, then the element count, then each page in list order, which
            // mirrors the loop in writeToParcel.
            if (parcel.readInt() != 0) { //preview list가 null 이 아닌 경우
                val size = parcel.readInt()
                previewLists = ArrayList(size)
                for (i in 0 until size) {
                    previewLists.add(i, CompletedBookPage.CREATOR.createFromParcel(parcel))
                }
            }

            // Arguments follow the constructor's declared order, which is also the order the
            // fields were read.
            return StoreBook(id, bookTitle, subTitle, frontCoverUrl, status, totalPageNumber, publishDate, category, summary, authorInfo, tags, paperSale, previewLists)

        }

        override fun newArray(size: Int): Array<StoreBook?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * The price shows only when paperSale exists and onSale is true. For example, a null paperSale
     * gives onSale false and the out-of-stock text, and the 0.0 default price is never formatted.
     */
    fun getBookPriceString(context: Context): String {
        val onSale = paperSale?.onSale ?: false
        val salePrice = paperSale?.price ?: 0.0

        return if (onSale) {
            context.getString(R.string.unit_won_format, salePrice)
        } else {
            context.getString(R.string.out_of_stock)
        }
    }

    /**
     * Only MADE, BETAREVIEW, PUBLISHED and ONSALE give true, while a null status or any other
     * value gives false.
     */
    val hasCompletedBookPage: Boolean
        get() {
            return when (status) {
                BookStatus2.MADE,
                BookStatus2.BETAREVIEW,
                BookStatus2.PUBLISHED,
                BookStatus2.ONSALE -> {
                    true
                }
                else -> {
                    false
                }
            }
        }

    override fun describeContents() = 0

    /**
     * The write order must match createFromParcel read for read, or every later field is read from
     * the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(frontCoverThumbnailUrl)

        if (status != null) {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeInt(totalPageNumber)
        parcel.writeString(publishDate)
        parcel.writeString(category)
        parcel.writeString(summary)
        parcel.writeString(authorInfo)
        parcel.writeStringList(tags)

        if (paperSale != null) {
            parcel.writeInt(1)
            // SaleInfo2 writes its fields inline at this point, and SaleInfo2.CREATOR reads them
            // back from the same position.
            paperSale.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (previewList != null) {
            parcel.writeInt(1)
            parcel.writeInt(previewList.size)
            for (page in previewList) {
                page.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

    }
}
