/*
 * Wraps a sign-in user id and an optional version string. It parcels them as a long and then a
 * string, in the order the Parcel constructor reads them.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable

data class SignInResult (
  val userId: Long,
  val version: String?
): Parcelable {
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<SignInResult> = object : Parcelable.Creator<SignInResult> {
      override fun createFromParcel(source: Parcel): SignInResult = SignInResult(source)
      override fun newArray(size: Int): Array<SignInResult?> = arrayOfNulls(size)
    }
  }

  constructor(source: Parcel) : this(
    source.readLong(), //userId
    source.readString() //version
  )

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeLong(userId)
    writeString(version)
  }
}
