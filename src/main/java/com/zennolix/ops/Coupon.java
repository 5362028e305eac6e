package com.zennolix.ops;

import lombok.Data;

/**
 * 리용자가 할당받은 (일방형) 쿠폰정보
 *
 */
@Data
public class Coupon {

	private Long id;


	private String name;		//쿠폰의 이름


	private String couponType;		// 쿠폰의 종류
	
	private CouponStatus couponStatus;		// 쿠폰의 상태
	private String startDate;		// 쿠폰시작날자	
	private String endDate;			// 쿠폰끝나는 날자
	
	/**
	 * Ratio is a percentage from 0 to 100 and amount is a fixed sum.
	 */
	private int ratio;		// 할인율(0~100)	
	private int amount;		// 할인금액
	
	private String code;		// 할인받을수 있는 쿠폰번호
	private Long productId;		// 지정한 Product 에게만 할인을 적용한다
	/**
	 * Zero means the discount is not limited by page count.
	 */
	private int page;		//페지수 한정할인일때의 페지수, 0 이면 페지수 한정 할인이 아님
	private int restDays;	// 할인받은 시점부터 할인을 받을수 있는 날자수

}
