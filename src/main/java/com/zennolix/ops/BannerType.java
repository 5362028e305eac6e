package com.zennolix.ops;

/**
 * 배너의 유형
 *
 */
public enum BannerType {
	/**
	 * Constants are matched by name and position, so renaming or reordering them changes stored or
	 * compared values.
	 */
	FULLIMAGE, ///> 1개의 큰이미지가 회전하는 형태
	LIST ///> 임의의 html 이 회전하는 형태
}
