/*
 * Holds one page of a read-book view as a Parcelable value, built from a post being worked on,
 * from a completed page's URLs, or with no content. Every constructor, unparcelling included,
 * delegates to the primary one, so init always derives the two flags.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable
import com.zennolix.doy.utils.update
import com.zennolix.page.PostListItem

data class ReadBookPage(
        val pageNo: Int,
        val bookPageType: BookPageType,
        val thumbnailUrl: String?,
        val previewUrl: String?,
        val postListItem: PostListItem?,
        val isWorking: Boolean,
        val isEditable: Boolean
) : Parcelable {

    /**
     * Set in init and never parcelled; because they are declared in the body, they are not part of
     * equals, hashCode or the copy parameters.
     */
    var isDisplayable : Boolean = false
    var isContentPage : Boolean = false

    /**
     * For a page still in progress: isWorking is true and both URLs stay null.
     */
    constructor(pageNo: Int, bookPageType: BookPageType, postListItem: PostListItem, isEditable: Boolean) : this(pageNo, bookPageType,
        null, null, postListItem, true, isEditable)

    /**
     * Copies only the URLs of the completed page's post; postListItem stays null and the page is
     * neither working nor editable.
     */
    constructor(pageNo: Int, bookPageType: BookPageType, completedPage: CompletedBookPage) : this(pageNo, bookPageType,
        completedPage.postListItem?.thumbnailUrl, completedPage.postListItem?.previewUrl, null, false, false)

    constructor(pageNo: Int, bookPageType: BookPageType, isWorking: Boolean, isEditable: Boolean) : this(pageNo, bookPageType,
        null, null, null, isWorking, isEditable)

    init {
        // True if either URL is non-empty; e.g. previewUrl "" with a post previewUrl "p.jpg" gives
        // true, while null and "" both count as missing.
        isDisplayable = previewUrl?.isNotEmpty() == true || postListItem?.previewUrl?.isNotEmpty() == true
        isContentPage = bookPageType == BookPageType.CONTENTSPAGE
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        BookPageType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as PostListItem?,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageNo)
        parcel.writeString(bookPageType.name)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(previewUrl)
        parcel.writeSerializable(postListItem)
        parcel.writeInt(if(isWorking) 1 else 0)
        parcel.writeInt(if (isEditable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Does not read the isEditable property; an empty uid always gives false, so a post whose uid
     * is empty never matches.
     */
    fun isEditable(uid: String): Boolean {
        return isWorking && bookPageType == BookPageType.CONTENTSPAGE && uid.isNotEmpty() && uid == postListItem?.uid
    }

    /**
     * Does nothing when there is no post; isDisplayable is not recomputed after the update.
     */
    fun updatePage(post: PostListItem) {
        postListItem?.let {
            it.update(post)
        }
    }

    companion object CREATOR : Parcelable.Creator<ReadBookPage> {
        override fun createFromParcel(parcel: Parcel): ReadBookPage {
            return ReadBookPage(parcel)
        }

        override fun newArray(size: Int): Array<ReadBookPage?> {
            return arrayOfNulls(size)
        }
    }
}
