package com.zennolix.ops;

/**
 * 인쇄책의 제본형태
 *
 */
public enum BookBindingType {
	/**
	 * NO_BINDING means an unbound print; the other four pair a binding method with an orientation.
	 */
	NO_BINDING, ///< 제본되지 않은 형태
	BURST_BINDING_HORIZ, ///< 가로면을 풀로 붙인 형태
	BURST_BINDING_VERT, ///< 세로면을 풀로 붙인 형태
	SADDLE_STITCH_BINDING_HORIZ, ///< 중철에 가로면을 맞추어 붙인 형태
	SADDLE_STITCH_BINDING_VERT ///< 중철에 세로면을 맞추어 붙인 형태
}
