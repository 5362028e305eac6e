/*
 * Wraps the profile response and gives flat getters for profile and social-login fields, so
 * callers don't reach into the nested objects. Coupon and order totals sit beside them, and
 * firebase may be null.
 */
package com.zennolix.doy.network.response

import com.zennolix.doy.model2.DoyProfile
import com.zennolix.doy.model2.SNSProfile2
import com.zennolix.doy.model2.SNSType2

data class ProfileResp(
    val totalCoupon: Int,
    val totalOrder: Int,
    val profile: DoyProfile,
    val snsProfile: SNSProfile2,
    val firebase: SNSProfile2?
) {
    val nickname: String
        get() = profile.name

    val introText: String?
        get() = profile.introText

    val photoUrl: String?
        get() = profile.avatar

    val accountId: Long
        get() = profile.userId

    val uid: String
        get() = profile.uid

    val email: String
        get() = profile.email

    val snsId: String?
        get() = snsProfile.snsId

    val snsType: SNSType2
        get() = snsProfile.snsType

    // Falls back to "V1" when the profile has no version set
    val version: String
        get() {
            val version = profile.version
            // Blank or null gives "V1"; otherwise trimmed and uppercased, so " v2 " yields "V2".
            return if (version.isNullOrBlank()) "V1"
            else version.trim().toUpperCase()
        }
}
