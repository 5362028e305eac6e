/*
 * Coupon response that exposes parsed coupon fields and derives display values. Dates have their
 * hyphens turned into dots. Status and type are checked against fixed uppercase strings. A
 * page-plus-status label is built from localized strings.
 */
package com.zennolix.doy.network.response;

import android.text.TextUtils;

import com.zennolix.doy.MainApplication;
import com.zennolix.doy.R;

public class CouponResp {
    private String name;
    private String couponType;
    private String couponStatus;
    private String startDate;
    private String endDate;
    private int restDays;
    private int ratio;
    private int amount;
    private String code;
    private int page;
    private long bookId;
    private long productId;

    /**
     * Type and status are matched with equals, so the comparison is exact and case-sensitive.
     */
    private static final String TYPE_AMOUNT = "AMOUNT";
    private static final String TYPE_RATIO = "RATIO";

    private static final String STATUS_USED = "USED";
    private static final String STATUS_EXPIRED = "EXPIRED";
    private static final String STATUS_AVAILABLE = "AVAILABLE";
    private static final String STATUS_NOTREADY = "NOTREADY";

    public String getName() {
        return name;
    }

    public String getStartDate() {
        // Null or empty dates are returned unchanged; otherwise every hyphen becomes a dot, so a
        // value shaped YYYY-MM-DD becomes YYYY.MM.DD.
        if (!TextUtils.isEmpty(startDate)) {
            return startDate.replace("-", ".");
        }
        return startDate;
    }

    public String getEndDate() {
        if (!TextUtils.isEmpty(endDate)) {
            return endDate.replace("-", ".");
        }
        return endDate;
    }

    public int getRestDays() {
        return restDays;
    }

    public String getCode() {
        return code;
    }

    public int getAmount() {
        return amount;
    }

    public int getRatio() {
        return ratio;
    }

    /**
     * couponStatus must be non-null, since each status check calls equals directly on it.
     */
    public boolean isUsed() {
        return couponStatus.equals(STATUS_USED);
    }

    public boolean isExpired() {
        return couponStatus.equals(STATUS_EXPIRED);
    }

    public boolean isAVAILABLE() {
        return couponStatus.equals(STATUS_AVAILABLE);
    }

    /**
     * couponType must be non-null, since each type check calls equals directly on it.
     */
    public boolean isRATIO() {
        return couponType.equals(TYPE_RATIO);
    }

    public boolean isAMOUNT() {
        return couponType.equals(TYPE_AMOUNT);
    }

    public int getPage() {
        return page;
    }

    /**
     * A status word is chosen in the order used, expired, available; any other status, such as
     * NOTREADY, leaves couponInfo empty and the method returns "".
     */
    public String getCouponInfo() {
        String result = "";
        String couponInfo = "";
        if (isUsed()) {
            couponInfo = MainApplication.getStringOrEmpty(R.string.coupon_status_used);
        } else if (isExpired()) {
            couponInfo = MainApplication.getAppInstance().getString(R.string.coupon_status_expired);
        } else if (isAVAILABLE()){
            couponInfo = MainApplication.getAppInstance().getString(R.string.coupon_status_available);
        }

        // The label is built only when a status word was found; e.g. page 3 with an available
        // coupon gives "3P " followed by the localized available text.
        if (!TextUtils.isEmpty(couponInfo)) {
            result = String.format("%dP %s", page, couponInfo);
        }

        return result;
    }

    @Override
    public String toString() {
        // restDays and page are left out of this dump.
        StringBuffer sb = new StringBuffer();
        sb.append("----- coupon info -----"); sb.append("\n");
        sb.append("name : "); sb.append(name); sb.append("\n");
        sb.append("couponType : "); sb.append(couponType); sb.append("\n");
        sb.append("couponStatus : "); sb.append(couponStatus); sb.append("\n");
        sb.append("startDate : "); sb.append(startDate); sb.append("\n");
        sb.append("endDate : "); sb.append(endDate); sb.append("\n");
        sb.append("ratio : "); sb.append(ratio); sb.append("\n");
        sb.append("amount : "); sb.append(amount); sb.append("\n");
        sb.append("code : "); sb.append(code); sb.append("\n");
        sb.append("bookId : "); sb.append(bookId); sb.append("\n");
        sb.append("productId : "); sb.append(productId); sb.append("\n");
        return sb.toString();
    }
}
