/*
 * Holds a social sign-in profile and passes it between Android components as a Parcel. The Parcel
 * constructor reads the fields in the same order writeToParcel writes them, so the two must change
 * together.
 */
package com.zennolix.doy.model2

import android.os.Parcel
import android.os.Parcelable

data class SNSProfile2(
    val snsType: SNSType2,   // SNS 종류 (SNSType2 사용)
    val snsId: String?,         // SNS id
    val accessToken: String?,
    val email: String           // 이메일
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SNSProfile2> = object : Parcelable.Creator<SNSProfile2> {
      override fun createFromParcel(source: Parcel): SNSProfile2 = SNSProfile2(source)
      override fun newArray(size: Int): Array<SNSProfile2?> = arrayOfNulls(size)
    }
  }

  constructor(source: Parcel) : this(
      SNSType2.valueOf(source.readString()!!), //snsType
      source.readString(), //snsId
      source.readString(), //access_token
      source.readString()!! //email
  )

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(snsType.name)
    dest.writeString(snsId)
    dest.writeString(accessToken)
    dest.writeString(email)
  }
}
