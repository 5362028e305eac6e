/*
 * Holds one positioned, styled text block of a post and passes it between Android components as a
 * Parcelable. The parcel carries no field names, so writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order. The comparator sorts blocks by position.
 */
package com.zennolix.doy.model2

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import java.util.Comparator

data class PostContent2(var text: String, var position: Int,
                       var color: Int, var gravity: Int,
                       var fontName: String, var fontSize: Float,
                       var posX: Int, var posY: Int,
                       var width: Int, var height: Int,
                       var bgColor: Int,
                       var bgStyle: BGStyle2,
                       var rotate: Int,
                       var lines: List<String>?

) : Parcelable {

    /**
     * Sets every field to zero or empty except three: bgColor is white, bgStyle is NONE and lines
     * is null.
     */
    constructor() : this("", 0,
     0, 0,
     "", 0f,
     0, 0,
     0, 0,
     Color.WHITE,
     BGStyle2.NONE,
        0,
        null)

    fun dump() {
        Log.d("PostContent", """
            text: $text,
            position: $position, color: $color, gravity: $gravity, fontName: $fontName, fontSize: $fontSize,
            posX: $posX, posY: $posY, width: $width, height: $height, bgColor: $bgColor, bgStyle: $bgStyle, rotate: $rotate
        """.trimIndent())
    }

    /**
     * Copies every constructor field into a new instance. Lines is passed by reference, so the
     * copy and the original share one list object.
     */
    fun clone(): PostContent2 {
        return PostContent2(
            this.text, this.position, this.color,
                this.gravity, this.fontName, this.fontSize,
                this.posX, this.posY, this.width, this.height,
                this.bgColor, this.bgStyle, this.rotate, this.lines)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.text)
        parcel.writeInt(this.position)
        parcel.writeInt(this.color)
        parcel.writeInt(this.gravity)
        parcel.writeString(this.fontName)
        parcel.writeFloat(this.fontSize)
        parcel.writeInt(this.posX)
        parcel.writeInt(this.posY)
        parcel.writeInt(this.width)
        parcel.writeInt(this.height)
        parcel.writeInt(this.bgColor)
        // The style is written as its constant name and restored with valueOf, so both sides must
        // agree on the BGStyle2 constant names.
        parcel.writeString(this.bgStyle.name)
        parcel.writeInt(this.rotate)
        parcel.writeStringList(this.lines)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PostContent2> = object : Parcelable.Creator<PostContent2> {
            override fun createFromParcel(`in`: Parcel): PostContent2 {
                // Reads values in exactly the order writeToParcel wrote them. Moving a single read
                // shifts every later field onto the wrong slot.
                return PostContent2(`in`.readString(), `in`.readInt(),
                        `in`.readInt(), `in`.readInt(),
                        `in`.readString(), `in`.readFloat(),
                        `in`.readInt(), `in`.readInt(),
                        `in`.readInt(), `in`.readInt(),
                        `in`.readInt(),
                        BGStyle2.valueOf(`in`.readString()),
                        `in`.readInt(),
                        `in`.createStringArrayList())
            }

            override fun newArray(size: Int): Array<PostContent2?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Sorts in ascending order of position. With lhs at 2 and rhs at 5 the result is -3, so
         * lhs comes first.
         */
        @JvmStatic
        val PostListItemComparator : Comparator<PostContent2> = Comparator { lhs, rhs ->
            lhs.position - rhs.position
        }

    }
}
