/*
 * Lists the order states, each tied to an Android string resource id, which
 * OrderBookInfo.orderStatus looks up to show the status as text.
 */
package com.zennolix.doy.model2

import com.zennolix.doy.R

/**
 * resourceId is the only data on each constant; a new status needs its own string resource before
 * it can be shown.
 */
enum class OrderStatus2 (val resourceId: Int) {
    CREATED(R.string.orderstatus_created), // 등록
    READYTOPAY(R.string.orderstatus_readytopay), // 결제대기
    WAITDEPOSIT(R.string.orderstatus_waitdeposit), // 입금대기
    PAID(R.string.orderstatus_paid), // 결제완료
    REVIEW(R.string.orderstatus_review), // 검토중
    REVIEWCOMPLETED(R.string.orderstatus_reviewcompleted),
    MAKING(R.string.orderstatus_making), // 제작중
    TYPESET(R.string.orderstatus_typeset), // 조판중
    PRINTING(R.string.orderstatus_printing), // 인쇄중
    PRINTED(R.string.orderstatus_printed), // 인쇄완료
    PACKAGED(R.string.orderstatus_packaged), // 포장완료
    SHIPPED(R.string.orderstatus_shipped), // 배송중
    PICKUPREADY(R.string.orderstatus_pickupready),
    DELIVERED(R.string.orderstatus_delivered), // 배송완료
    RETURN(R.string.orderstatus_return), // 반납
    COMPLETED(R.string.orderstatus_completed), // 완료
    CANCELLED(R.string.orderstatus_cancelled), // 취소
    BETAREVIEW(R.string.orderstatus_betareview); // Beta
}
