/*
 * Holds a book's details and passes them between Android components through a Parcel.
 * writeToParcel writes each field in a fixed order, and the Parcel constructor, called by CREATOR,
 * reads them back in that same order. Enums travel by name, nested objects as Parcelables and the
 * page list as a Serializable. The predicates answer questions from the owner, status, access type
 * and order info.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable
import com.zennolix.book.BookAccessType
import com.zennolix.book.BookPage

data class BookDetail(
   val id:Long,
   val title:String,
   val subTitle:String?,
   val author:String?,
   val frontCoverThumbnailUrl:String?,
   val status: BookStatus2?,
   val totalPageNumber:Int,
   val productCode:String,
   val createDate:String,
   val owner: DoyProfile?,
   val bookAccessType: BookAccessType,
   val totalUser:Long,
   val snsId:String?,
   val introText:String?,
   val eventId:Long?,
   val orderListItem: OrderBasicInfo?,
   var bookPageList : ArrayList<BookPage>?
        ):Parcelable
{
   /**
    * Needed for Parcelable.
    *
    */
   constructor(parcel: Parcel) : this(
      parcel.readLong(),
      parcel.readString() ?: "Title",
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString().let{
         // A null or unknown name gives a null status, not an exception.
         BookStatus2.values().firstOrNull { status -> status.name == it }
      },
      parcel.readInt(),
      parcel.readString() ?: "DOY32",
      parcel.readString() ?: "1970-01-01 00:00",
      parcel.readParcelable(DoyProfile::class.java.classLoader),
      parcel.readString().let{
         // An unmatched name falls back to PRIVATE, so this non-null field is always filled.
         BookAccessType.values().firstOrNull { accessType -> accessType.name == it }
      } ?: BookAccessType.PRIVATE,
      parcel.readLong(),
      parcel.readString(),
      parcel.readString(),
      parcel.readLong(),
      parcel.readParcelable(OrderBasicInfo::class.java.classLoader),
      parcel.readSerializable() as? ArrayList<BookPage>
   )

   // A null owner makes this null == userId, which is false.
   fun isOwner(userId:Long): Boolean =
     owner?.userId == userId

   // True only when an order exists and its status is outside these four. For example, CANCELLED
   // gives false.
   fun isInOrder(): Boolean = when( orderListItem?.orderStatus ) {
      null -> false
      OrderStatus2.CREATED,
      OrderStatus2.READYTOPAY,
      OrderStatus2.COMPLETED,
      OrderStatus2.CANCELLED ->
         false
      else ->
         true
   }

   fun isOrderStatus( status: OrderStatus2 ) = orderListItem?.orderStatus == status

   // A missing order or pay method falls to else and gives false.
   fun isCancellablePayMethod(): Boolean = when( orderListItem?.payMethod ) {
      PayMethod2.CREDITCARD,
      PayMethod2.KAKAOPAY,
      PayMethod2.GROUP ->
         true
      else -> false
   }

   fun isWorking(): Boolean = status == BookStatus2.WRITEAPPROVED

   fun isShared(): Boolean = bookAccessType == BookAccessType.GROUP

   // After clearing, a parcel carries a null list, which the constructor's safe cast reads back as
   // null.
   fun clearBookPages() {
      bookPageList = null
   }

   // Each write must match its read in the Parcel constructor; swapping two writes shifts every
   // later field.
   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeLong(id)
      parcel.writeString(title)
      parcel.writeString(subTitle)
      parcel.writeString(author)
      parcel.writeString(frontCoverThumbnailUrl)
      parcel.writeString(status?.name)
      parcel.writeInt(totalPageNumber)
      parcel.writeString(productCode)
      parcel.writeString(createDate)
      parcel.writeParcelable(owner, flags)
      parcel.writeString(bookAccessType.name)
      parcel.writeLong(totalUser)
      parcel.writeString(snsId)
      parcel.writeString(introText)
      // A null eventId is written as 0, so the reading side gets 0L, not null.
      parcel.writeLong(eventId ?: 0)
      parcel.writeParcelable(orderListItem, flags)
      parcel.writeSerializable(bookPageList)
   }

   override fun describeContents(): Int {
      return 0
   }

   companion object CREATOR : Parcelable.Creator<BookDetail> {
      override fun createFromParcel(parcel: Parcel): BookDetail {
         return BookDetail(parcel)
      }

      override fun newArray(size: Int): Array<BookDetail?> {
         return arrayOfNulls(size)
      }
   }
}
