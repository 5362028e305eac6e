/*
 * Lists delivery methods, each tied to the string resource for its label, with NA for an unknown
 * method.
 */
package com.zennolix.doy.model2

import androidx.annotation.StringRes
import com.zennolix.doy.R

@Suppress("unused")
enum class DeliveryMethod2(@StringRes val resourceId: Int) {
    PARCEL(R.string.delivery_method_parcel),
    PICKUP(R.string.delivery_method_pickup),
    NA(R.string.delivery_method_unknown)
}
