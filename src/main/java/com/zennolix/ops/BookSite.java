package com.zennolix.ops;

import com.zennolix.book.BookListItem;
import com.zennolix.user.Profile;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 책이 홈화면에서의 listof 에 보여지는 정보
 *
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class BookSite extends BookListItem {
	/**
	 * Equality ignores the inherited BookListItem fields, so two items differing only there
	 * compare equal.
	 */
	private static final long serialVersionUID = 1L;
	private String publishDate; ///< 출판날자
	private String category; ///< 분류정보

	private String summary; ///< 글에 대한 요약보기

	private String tags; ///< 글에 대한 Tag들
	
	
	/**
	 * Unlike the other fields this one is public, so callers may set it directly as well as
	 * through the generated accessor.
	 */
	public String authorInfo; ///< 글쓴이에 대한 정보

	
	private Profile author; ///< 글쓴이

	private SaleInfo paperSale; ///< 인쇄책 판매정보
}
