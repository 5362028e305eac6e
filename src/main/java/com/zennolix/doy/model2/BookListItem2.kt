/*
 * Holds one entry of a book list and lets Android pass it between components as a Parcel. The
 * private Parcel constructor reads the fields in exactly the order that writeToParcel writes them.
 * Each nullable enum and the owner is preceded by an int flag, 1 for present and 0 for null.
 * Nullable strings are written directly instead. The framework finds the Creator through CREATOR,
 * and isOwner checks the owner against a user id.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable

data class BookListItem2 (
	val id: Long,
	val title: String,                  // 제목
	val subTitle: String?,              // 부제목
	val frontCoverThumbnailUrl: String?,// 썸네일 이미지 URL
	val status: BookStatus2?,            // 똑똑이책 생성상태
	val totalPageNumber: Int,           // 페이지 수
	val productCode: String,            // 상품코드
	val createDate: String,
	val owner: BookOwnerInfo?,            // 소유자정보
	val bookAccessType: BookAccessType2?
	) : Parcelable {
	/**
	 * Reading order must match writeToParcel field for field. Title, product code and create date
	 * are forced non-null with !!, so a null string read in any of those places throws. Enums are
	 * rebuilt with valueOf from their name.
	 */
	private constructor(source: Parcel) : this(
		source.readLong(),                          // id
		source.readString()!!,                          // title
		source.readString(),                          // subTitle
		source.readString(),                          // frontCoverThumbnailUrl
		if (source.readInt() != 0) BookStatus2.valueOf(source.readString()!!) // status
		else null,
		source.readInt(),                             // totalPageNumber
		source.readString()!!,
		source.readString()!!,
		if (source.readInt() != 0) BookOwnerInfo.CREATOR.createFromParcel(source) // owner
		else null,

		if (source.readInt() != 0) BookAccessType2.valueOf(source.readString()!!) // bookAccessType
		else null
	)

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeLong(id)
		writeString(title)
		writeString(subTitle)
		writeString(frontCoverThumbnailUrl)
		// The flag 1 is followed by the enum name, and a lone 0 means null; the constructor's
		// readInt check depends on this pairing.
		if (status != null) {
			writeInt(1)
			writeString(status!!.name)
		} else {
			writeInt(0)
		}
		writeInt(totalPageNumber)
		writeString(productCode)
		writeString(createDate)
		if (owner != null) {
			writeInt(1)
			// The owner writes its fields inline in this same parcel, and BookOwnerInfo.CREATOR
			// reads them back in place.
			owner!!.writeToParcel(dest, 0)
		} else {
			writeInt(0)
		}

		if (bookAccessType != null) {
			writeInt(1)
			writeString(bookAccessType!!.name)
		} else {
			writeInt(0)
		}
	}

	class Creator : Parcelable.Creator<BookListItem2> {
		override fun createFromParcel(source: Parcel): BookListItem2 = BookListItem2(source)
		override fun newArray(size: Int): Array<BookListItem2?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BookListItem2> = Creator()
	}

	/**
	 * Returns false when there is no owner. For example, with an owner whose userId is 5,
	 * isOwner(5) is true and isOwner(6) is false.
	 */
	fun isOwner(userId: Long): Boolean
	{
		return owner?.let {
			owner!!.userId == userId
		} ?: run {
			false
		}



	}
}
