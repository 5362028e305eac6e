/*
 * Holds one event with its status and an optional image link and text. It passes through a Parcel
 * by writing six fields that createFromParcel reads back in the same order.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable

data class DoyEvent(
    var id: Long,
    val name: String,
    val createDate: Long,
    val eventStatus: DoyEventStatus,
    val imgUrl: String?,
    val content: String?
) : Parcelable {
    fun isOngoing(): Boolean {
        return eventStatus == DoyEventStatus.APPLY || eventStatus == DoyEventStatus.DOING
    }
    enum class DoyEventStatus {
        TODO,
        APPLY,
        DOING,
        DONE
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeLong(createDate)
        // The status travels as its enum name; createFromParcel rebuilds it with valueOf, which
        // throws on an unknown name.
        dest.writeString(eventStatus.name)
        dest.writeString(imgUrl)
        dest.writeString(content)
    }

    companion object CREATOR : Parcelable.Creator<DoyEvent> {
        override fun createFromParcel(parcel: Parcel): DoyEvent {
            return DoyEvent(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(), DoyEventStatus.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DoyEvent?> {
            return arrayOfNulls(size)
        }
    }
}
