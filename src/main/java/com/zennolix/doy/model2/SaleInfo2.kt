/*
 * Carries a book's price, discount and sale flag. It writes them to a Parcel in a fixed field
 * order, and the Parcel constructor reads them back in that same order.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable

data class SaleInfo2 (
  val bookId: Long,
  val saleType: String,
  val price: Double,   // 가격
  val discount: Double,     // 할인가
  val onSale: Boolean          // 할인 진행 여부
    ) : Parcelable {

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<SaleInfo2> = object : Parcelable.Creator<SaleInfo2> {
      override fun createFromParcel(source: Parcel): SaleInfo2 = SaleInfo2(source)
      override fun newArray(size: Int): Array<SaleInfo2?> = arrayOfNulls(size)
    }
  }

  constructor(source: Parcel) : this(
      source.readLong(),
      source.readString()!!,
      source.readDouble(),
      source.readDouble(),
      source.readInt() != 0
  )

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeLong(bookId)
    writeString(saleType)
    writeDouble(price)
    writeDouble(discount)
    writeInt((if(onSale) 1 else 0))
  }
}
