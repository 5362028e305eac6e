/*
 * Holds a book owner's user id and optional role and makes them Parcelable; BookListItem2 writes
 * it inline inside its own parcel. The write and read order is: the long userId, then an int flag
 * of 1 followed by the role name, or 0 alone for null.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable

// 소유자정보
data class BookOwnerInfo (
    val userId: Long,                                   // 회원고유번호
    val roleType: BookRoleType2?                           // 책권한(역할)유형

) : Parcelable {
    private constructor(source: Parcel) : this(
        source.readLong(),
        if (source.readInt() != 0) BookRoleType2.valueOf(source.readString()!!)
        else null
    )

    override fun describeContents() = 0


    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(userId)
        if (roleType != null) {
            writeInt(1)
            // The role is rebuilt with valueOf from this name, so on reading it must match a
            // BookRoleType2 constant.
            writeString(roleType.name)
        } else {
            writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<BookOwnerInfo> {
        override fun createFromParcel(source: Parcel): BookOwnerInfo = BookOwnerInfo(source)
        override fun newArray(size: Int): Array<BookOwnerInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookOwnerInfo> = Creator()
    }


}
