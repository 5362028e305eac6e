/*
 * Carries a social-login identity (type, id, optional access token, email) between Android
 * components as a Parcelable. writeToParcel and Creator must keep the same four-string order, and
 * dump logs it with the token masked.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable
import android.util.Log

data class DoySnsProfile(
        val snsType: String,
        val snsId: String,
        val accessToken: String?,
        val email: String
) : Parcelable {



    fun dump() {
        // The token itself is never written to the log
        Log.d("DoySnsProfile", "snsType=$snsType, snsId=$snsId, accessToken=${if (accessToken == null) "(none)" else "****"}, email=$email")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the read order in createFromParcel, and accessToken may be written
     * as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(snsType)
        dest.writeString(snsId)
        dest.writeString(accessToken)
        dest.writeString(email)
    }

    class Creator : Parcelable.Creator<DoySnsProfile> {
        /**
         * The !! calls make a null snsType, snsId or email throw NullPointerException; only
         * accessToken may come back null.
         */
        override fun createFromParcel(parcel: Parcel): DoySnsProfile {
            return DoySnsProfile(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!
            )
        }

        override fun newArray(i: Int): Array<DoySnsProfile?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DoySnsProfile> = Creator()
    }
}
