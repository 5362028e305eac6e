/*
 * Lists payment methods, each tied to a string resource id that OrderBookInfo.payMethod looks up
 * for display.
 */
package com.zennolix.doy.model2

import com.zennolix.doy.R

enum class PayMethod2 (val resourceId: Int) {
    CREDITCARD(R.string.paymethod_creditcard),

    GROUP(R.string.paymethod_group),

    DEPOSIT(R.string.paymethod_deposit),

    KAKAOPAY(R.string.paymethod_kakaopay),

    PAYPAL(R.string.paymethod_paypal),

    TRANSFER(R.string.paymethod_transfer),

    PHONE(R.string.paymethod_phone),

    COUPON(R.string.paymethod_coupon),

    VBANK(R.string.paymethod_vbank),

    /**
     * NONE has its own resource and is separate from a null payMethod, which OrderBookInfo shows
     * as "-".
     */
    NONE(R.string.paymethod_none)

}
