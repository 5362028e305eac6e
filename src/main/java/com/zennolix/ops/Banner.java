package com.zennolix.ops;

import java.io.Serializable;

import lombok.Data;

/**
 * 사이트의 배너정보
 *
 */
@Data
public class Banner implements Serializable {
	/**
	 * Fixed at 1, so serialized banners stay readable only while fields are not changed
	 * incompatibly.
	 */
	private static final long serialVersionUID = 1L;
	private BannerType bannerType; ///< 배너의 종류
	private String title; ///< 배너제목
	private String imgUrl; ///< 배너이미지
	private String linkUrl; ///< 배너클릭시 이동해야 할 url
	private String content; ///< 배너의 html text
}
