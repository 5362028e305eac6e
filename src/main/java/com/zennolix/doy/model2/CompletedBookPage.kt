/*
 * A page of a finished book that ties a page number to a post id, an owner uid and an optional
 * post summary. getRealPostListItem turns that summary into a PostListItem2 only when every needed
 * string exists. The Parcel code writes a 1 or 0 marker before the nested item so the reader knows
 * whether to rebuild it.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable

data class CompletedBookPage(
    val pageNo: Int,
    val postId:String?,
    val uid: String?,
    val postListItem: CompletedPostListItem?
) : Parcelable {

    fun getRealPostListItem(): PostListItem2? {
        // Gives null if the item is missing or if any of postId, uid, thumbnailUrl or previewUrl
        // is null; writeDate is a plain Long, so it needs no check.
        return if (postListItem?.postId != null
            && postListItem?.uid != null
            && postListItem?.thumbnailUrl != null
            && postListItem?.previewUrl != null
        ) {
            PostListItem2(
                postListItem.postId,
                postListItem.uid,
                postListItem.thumbnailUrl,
                postListItem.previewUrl,
                postListItem.writeDate
            )
        } else {
            null
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageNo)
        parcel.writeString(postId)
        parcel.writeString(uid)
        if (postListItem != null) {
            parcel.writeInt(1)
            postListItem.writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CompletedBookPage> {

            override fun newArray(size: Int): Array<CompletedBookPage?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): CompletedBookPage {
                return CompletedBookPage(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt()!=0){
                        CompletedPostListItem.CREATOR.createFromParcel(parcel)
                    }else{
                        null
                    }
                )
            }
        }
    }
}
