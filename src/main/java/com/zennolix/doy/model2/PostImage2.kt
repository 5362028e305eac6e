/*
 * Holds one positioned image layer of a post, which may be marked as a background, and passes it
 * between components as a Parcelable. Only the constructor fields are parceled, cloned and
 * compared. The loaded bitmap is kept outside them.
 */
package com.zennolix.doy.model2

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import java.util.Comparator

data class PostImage2(var url: String, var position: Int,
                     var posX: Int, var posY: Int,
                     var width: Int, var height: Int,
                     var rotate: Int,
                     var background: Boolean,
                     val opacity: Float?) : Parcelable {

    /**
     * The default instance has zero position and size, no background flag and full opacity.
     */
    constructor() : this("", 0, 0, 0, 0, 0, 0, false, 1f)

    /**
     * This is declared in the class body, so the data-class equals, hashCode, copy and toString
     * ignore it. Neither clone nor writeToParcel carries it, so it has to be set again after
     * either one.
     */
    var bitmap: Bitmap? = null

    fun dump() {
        Log.d("PostImage", """
            url: $url,
            position: $position, posX: $posX, posY: $posY, width: $width, height: $height, rotate: $rotate, background: $background, opacity: ${opacity ?: 1.0f}
        """.trimIndent())
    }

    fun clone(): PostImage2 {
        return PostImage2(
                this.url, this.position,
                this.posX, this.posY,
                this.width, this.height,
                this.rotate, this.background, this.opacity)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.url)
        parcel.writeInt(this.position)
        parcel.writeInt(this.posX)
        parcel.writeInt(this.posY)
        parcel.writeInt(this.width)
        parcel.writeInt(this.height)
        parcel.writeInt(this.rotate)
        parcel.writeInt((if (this.background) 1 else 0))
        // A leading 1 or 0 marks whether an opacity float follows, so a null opacity is kept
        // through the round trip. Dump shows a null opacity as 1.0.
        if (opacity != null) {
            parcel.writeInt(1)
            parcel.writeFloat(opacity)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PostImage2> = object : Parcelable.Creator<PostImage2> {
            override fun createFromParcel(`in`: Parcel): PostImage2 {
                // The background flag is rebuilt from the int written as 1 or 0. The opacity float
                // is read only when its marker is nonzero.
                return PostImage2(`in`.readString()!!, `in`.readInt(),
                        `in`.readInt(), `in`.readInt(),
                        `in`.readInt(), `in`.readInt(),
                        `in`.readInt(), `in`.readInt() != 0,
                        if (`in`.readInt() != 0) `in`.readFloat() else null)
            }

            override fun newArray(size: Int): Array<PostImage2?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        val PostListItemComparator : Comparator<PostImage2> = Comparator { lhs, rhs ->
            lhs.position - rhs.position
        }

    }
}
