/*
 * A chat message that converts to a string-keyed map or passes through an Android Parcel, written
 * and read back in the order id, uid, name, text, writeDate, read.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable

data class Chat(
    val id:String,
    val uid:String,
    val name: String,
    val text: String,
    val writeDate: Long,
    var read:Boolean) : Parcelable {

    constructor() : this("","","","", 0L,false)

    fun toMap() : Map<String, Any> {
        val map = HashMap<String,Any>()
        map["id"] = id
        map["uid"] = uid
        map["name"] = name
        map["text"] = text
        map["writeDate"] = writeDate
        // read is only added when true, so an unread chat's map has five keys and no read entry.
        if(read==true)
            map["read"] = read
        return map
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(uid)
        dest.writeString(name)
        dest.writeString(text)
        dest.writeLong(writeDate)
        dest.writeInt(if (read) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Chat> {
            // Reads follow the same order as writeToParcel; any non-zero int gives read = true,
            // and !! throws if a string slot held null.
            override fun createFromParcel(parcel: Parcel) = Chat(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0
            )
            override fun newArray(size: Int): Array<Chat?> {
                return arrayOfNulls(size)
            }
        }
    }
}
