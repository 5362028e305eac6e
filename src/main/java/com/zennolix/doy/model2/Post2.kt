/*
 * Holds one post's page size, unit, colour, timestamps and its lists of contents and images, can
 * log them for debugging, and moves them between components as a Parcelable. writeToParcel writes
 * the scalar fields, then an optional clientType behind a flag, then each list as a count followed
 * by its items. createFromParcel reads in exactly that order, so any field added or moved on one
 * side must be mirrored on the other. contents and images are var mutable lists, so the object can
 * change after it is built.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable
import android.util.Log

data class Post2(
    val id: String,
    val uid: String,
    val thumbnailUrl: String,
    val previewUrl: String,
    val width: Int,
    val height: Int,
    val unit: String,
    val bgColor: Int,
    val createDate: Long,
    val writeDate: Long,
    val clientType: ClientType?,
    val templateId: Long,
    var contents: MutableList<PostContent2>,
    var images: MutableList<PostImage2>
) : Parcelable {

    /**
     * The match is exact and case-sensitive; any other text, including "basispoint", gives false.
     */
    val isBasisPointUnit: Boolean
        get() { return unit == "BASISPOINT" }

    /**
     * Logs the scalar fields, then asks each image and then each content item to log itself, which
     * is the reverse of the parcel's list order.
     */
    fun dump() {
        Log.d("Post", """
            id: $id, uid: $uid, thumbnailUrl: $thumbnailUrl, previewUrl: $previewUrl,
            width: $width, height: $height, unit: $unit, bgColor: $bgColor, 
            createDate: $createDate, writeDate: $writeDate, clientType: ${clientType?.name ?: "(unknown)"}, templateId: $templateId
        """.trimIndent())

        for( img in images ) {
            img.dump()
        }

        for( cont in contents ) {
            cont.dump()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(uid)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(previewUrl)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(unit)
        parcel.writeInt(bgColor)
        parcel.writeLong(createDate)
        parcel.writeLong(writeDate)
        // A 1 flag is followed by the constant name and a 0 flag by nothing; the reader's valueOf
        // throws if the name matches no ClientType constant.
        clientType?.let {
            parcel.writeInt(1) // write 1 for not null
            parcel.writeString(clientType.name)
        } ?: parcel.writeInt(0)
        parcel.writeLong(templateId)

        // The count comes first so the reader's repeat knows how many items to rebuild; an empty
        // list writes only 0.
        parcel.writeInt(contents.size)
        for (con in contents) {
            // Items are written inline rather than with writeParcelable, so no class name is
            // stored and the reader must call PostContent2.CREATOR.createFromParcel directly.
            con.writeToParcel(parcel, 0)
        }
        parcel.writeInt(images.size)
        for (img in images) {
            img.writeToParcel(parcel, 0)
        }

    }

    companion object CREATOR : Parcelable.Creator<Post2> {
        override fun createFromParcel(parcel: Parcel): Post2 {
            // readString returns a nullable value; the !! at construction throws if a required
            // string came back null.
            val id = parcel.readString()
            val uid = parcel.readString()
            val thumbnailUrl = parcel.readString()
            val previewUrl = parcel.readString()
            val width = parcel.readInt()
            val height = parcel.readInt()
            val unit = parcel.readString()
            val bgColor = parcel.readInt()
            val createDate = parcel.readLong()
            val writeDate = parcel.readLong()
            val clientType: ClientType? = if(parcel.readInt() != 0) ClientType.valueOf(parcel.readString()!!) else null
            val templateId = parcel.readLong()

            // Contents must be read before images to match the writer, and each item is rebuilt
            // straight through its CREATOR.
            val contents = mutableListOf<PostContent2>().apply {
                repeat(parcel.readInt()) { add(PostContent2.CREATOR.createFromParcel(parcel)) }
            }
            val images = mutableListOf<PostImage2>().apply {
                repeat(parcel.readInt()) { add(PostImage2.CREATOR.createFromParcel(parcel)) }
            }

            return Post2(
                id!!, uid!!, thumbnailUrl!!, previewUrl!!, width, height, unit!!, bgColor, createDate, writeDate, clientType, templateId, contents, images
            )
        }

        override fun newArray(size: Int): Array<Post2?> {
            return arrayOfNulls(size)
        }
    }
}
