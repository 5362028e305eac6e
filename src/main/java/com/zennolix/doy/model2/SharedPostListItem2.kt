/*
 * Describes a shared post in a list, with an optional last chat, and parcels it field by field.
 * The no-argument constructor gives empty strings, a zero date and no chat. Reading mirrors
 * writing, so the field order must stay in step.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable

data class SharedPostListItem2(
    val postId: String,         // 게시물 ID
    val uid: String,            // 사용자 ID
    val thumbnailUrl: String,   // 썸네일 URL
    val previewUrl: String,     // 미리보기 URL
    val writeDate: Long,        // 작성 일시
    var lastChat: Chat?         // 마지막 채팅
): Parcelable {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<SharedPostListItem2> = object : Parcelable.Creator<SharedPostListItem2> {
      override fun createFromParcel(source: Parcel): SharedPostListItem2 = SharedPostListItem2(source)
      override fun newArray(size: Int): Array<SharedPostListItem2?> = arrayOfNulls(size)
    }
  }

  constructor() : this ("", "", "", "", 0L, null)

  constructor(source: Parcel) : this (
      source.readString()!!, //postId
      source.readString()!!, //uid
      source.readString()!!, //thumbnailUrl
      source.readString()!!, //previewUrl
      source.readLong(), //writeDate
      if (source.readInt() != 0) Chat.CREATOR.createFromParcel(source) else null //lastChat

  )

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(postId)
    writeString(uid)
    writeString(thumbnailUrl)
    writeString(previewUrl)
    writeLong(writeDate)
    if (lastChat==null) {
      writeInt(0)
    } else {
      writeInt(1)
      lastChat!!.writeToParcel(this, 0 )
    }
  }

}
