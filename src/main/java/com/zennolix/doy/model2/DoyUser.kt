/*
 * Bundles a user's coupon and order totals with profile and social identities; dump logs each part
 * in turn, skipping a null firebase.
 */
package com.zennolix.doy.model2

import android.util.Log

data class DoyUser(
        val totalCoupon: Int,
        val totalOrder: Int,
        val profile: DoyProfile,
        val firebase: DoySnsProfile?,
        val snsProfile: DoySnsProfile
) {

    /**
     * Writes into profile in place, because the profile reference itself is read-only.
     */
    fun setAccountId(accountId: Long) {
        profile.userId = accountId
    }

    fun dump() {
        Log.d("DoyUser", "totalCoupon=$totalCoupon, totalOrder=$totalOrder")
        profile.dump()
        firebase?.dump()
        snsProfile.dump()
    }
}
