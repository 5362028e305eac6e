package com.zennolix.ops;

public enum FlowType {
	/**
	 * Currently the only flow type recorded.
	 */
	WRITEPAGE ///< user가 책의 페지들을 써서 페지들로 주었을때
}
