/*
 * Holds a user profile and moves it through a Parcel: writeToParcel writes ten values and the
 * Parcel constructor reads them back in the same order. Reading is lenient, so missing strings get
 * defaults and enum names are matched by lookup helpers that return null rather than throw.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.zennolix.doy.common.UserStatus2

data class DoyProfile(
    var uid: String,
    var userId: Long,
    val status: UserStatus2,
    val name: String,
    val email: String,
    val avatar: String?,
    val lang: String,
    val version: String?,
    val introText: String?,
    val roleType: BookRoleType2?
    ): Parcelable {

    /**
     * A null required string becomes empty, and a null lang becomes "ko". A status name that
     * matches no UserStatus2 falls back to CREATED, while an unmatched roleType stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readLong(),
        findUserStatus(parcel.readString()) ?: UserStatus2.CREATED,
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString() ?: "ko",
        parcel.readString(),
        parcel.readString(),
        findBookRoleType(parcel.readString())
    )

    fun dump() {
        // Logs identity fields at debug level; avatar, introText and roleType are left out.
        Log.d("DoyProfile","uid=$uid, userId=$userId, status=${status.name}, name=$name, email=$email, lang=$lang, version=$version")
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeLong(userId)
        parcel.writeString(status.name)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(avatar)
        parcel.writeString(lang)
        parcel.writeString(version)
        parcel.writeString(introText)
        // A null roleType is written as a null string, which findBookRoleType turns back into
        // null.
        parcel.writeString(roleType?.name)
    }

    companion object CREATOR : Parcelable.Creator<DoyProfile> {
        override fun createFromParcel(parcel: Parcel): DoyProfile {
            return DoyProfile(parcel)
        }

        override fun newArray(size: Int): Array<DoyProfile?> {
            return arrayOfNulls(size)
        }
        /**
         * Searches by exact enum name and returns null, without throwing, when the name is null or
         * unknown.
         */
        private fun findUserStatus(string: String?): UserStatus2? {
            return UserStatus2.values().firstOrNull() {
                it.name == string
            }
        }
        private fun findBookRoleType(string: String?): BookRoleType2? {
            return BookRoleType2.values().firstOrNull() {
                it.name == string
            }
        }

    }
}
