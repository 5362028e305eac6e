/*
 * Coupon request body; the constructor sets only the code, so the other fields keep Java defaults:
 * null strings and zero numbers.
 */
package com.zennolix.doy.network.request;

public class CouponReq {
    private String code;

    private String couponStatus;
    private String couponType;
    private String startDate;
    private String endDate;
    private int ratio;
    private int amount;
    private long bookId;
    private long productId;

    public CouponReq(String code) {
        this.code = code;
    }
}
