/*
 * Represents a post template, made of a numeric id and a preview image URL, that can be shown as a
 * CategoryItem and passed between Android components as a Parcelable.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable

data class PostTemplate(
    val id: Long,
    val previewUrl: String
): Parcelable, CategoryItem {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reuses the preview URL as the thumbnail, so both point to the same image.
     */
    override val thumbnailUrl: String
        get() = previewUrl

    override val isAvailable: Boolean
        get() = true

    /**
     * Writes the id and then the preview URL; createFromParcel reads them back in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(previewUrl)
    }

    companion object CREATOR : Parcelable.Creator<PostTemplate> {
        override fun createFromParcel(parcel: Parcel): PostTemplate {
            return PostTemplate(
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PostTemplate?> {
            return arrayOfNulls(size)
        }
    }
}
