/*
 * Wraps the account id returned by a sign-up and parcels it as a single long, which the Parcel
 * constructor reads back.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable

data class SignUpResult (
  val accountId: Long
): Parcelable {
    companion object {
      @JvmField val CREATOR: Parcelable.Creator<SignUpResult> = object : Parcelable.Creator<SignUpResult> {
        override fun createFromParcel(source: Parcel): SignUpResult = SignUpResult(source)
        override fun newArray(size: Int): Array<SignUpResult?> = arrayOfNulls(size)
      }
    }

    constructor(source: Parcel) : this(
      source.readLong() //account id
    )

    override fun describeContents()=0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeLong(accountId)
  }

}
