package com.zennolix.ops;

/**
 * 쿠폰상태
 *
 */
public enum CouponStatus {
		/**
		 * Only AVAILABLE marks a coupon that may be applied now.
		 */
		NOTREADY, ///< 기록만 돼있고 아직 발생하지 않은 상태(쿠폰적용 시간이 되지 않음)
		AVAILABLE, ///< 쿠폰사용가능상태
		EXPIRED, ///< 만기되여 효력 잃은 상태
		USED ///< 이미 사용된 상태
 }
