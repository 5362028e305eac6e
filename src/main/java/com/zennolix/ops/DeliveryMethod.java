package com.zennolix.ops;

import com.zennolix.TypeUtils;

/**
 * 배송방법 유형
 *
 */
public enum DeliveryMethod {
	PARCEL, ///< 대한통운이나 우편으로 배송
	PICKUP, ///< 출판사에서 혹은 작가에게서만 전달
	NA ///< 배송하지 않음
	;
	/**
	 * Returns the lookup key for this method as given by TypeUtils.
	 */
	public String key() {
		return TypeUtils.get(this);
	}
}
