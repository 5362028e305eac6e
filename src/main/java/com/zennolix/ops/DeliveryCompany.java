package com.zennolix.ops;

/**
 * 배송하는 업체종류
 *
 */
public enum DeliveryCompany {
	/**
	 * Adding a carrier means adding a constant here.
	 */
	KR_POSTOFFICE_PARCEL, ///< 한국우편국
	CJ_PARCEL ///< CJ대한통운
}
