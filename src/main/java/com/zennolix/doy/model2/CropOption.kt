/*
 * Carries the settings for an image crop: where the image comes from, the aspect ratio as a width
 * and height pair, and the largest output size. writeToParcel and CREATOR.createFromParcel must
 * handle the same five fields in the same order.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable

data class CropOption(
    val source: CropSource,
    val widthRatio: Float,
    val heightRatio: Float,
    val maxWidth: Int,
    val maxHeight: Int
) : Parcelable {

    /**
     * With no arguments, this gives a square 1:1 crop from the gallery capped at 1582 by 2220.
     */
    constructor() : this(CropSource.GALLERY, 1f, 1f, MAX_WIDTH, MAX_HEIGHT)

    constructor(source: CropSource, widthRatio: Float, heightRatio: Float) :
        this(source, widthRatio, heightRatio, MAX_WIDTH, MAX_HEIGHT)

    enum class CropSource {
        CAMERA, GALLERY
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source.name)
        dest.writeFloat(widthRatio)
        dest.writeFloat(heightRatio)
        dest.writeInt(maxWidth)
        dest.writeInt(maxHeight)
    }
    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<CropOption> {
        override fun createFromParcel(parcel: Parcel): CropOption {
            // The source travels as its enum name, so valueOf throws on an unknown name and !!
            // throws on null.
            return CropOption(
                CropSource.valueOf(parcel.readString()!!),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CropOption?> {
            return arrayOfNulls(size)
        }
        private const val MAX_WIDTH = 1582
        private const val MAX_HEIGHT = 2220
    }
}
