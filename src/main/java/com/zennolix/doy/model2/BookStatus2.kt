package com.zennolix.doy.model2

import com.zennolix.doy.R

//북 상태
enum class BookStatus2(val resourceId: Int) {
    /**
     * Each status carries the string resource used to show it; reordering entries changes their
     * ordinal values.
     */
    CREATED(R.string.bookstatus_created),   //저자-책 생성만 되고 아무런 작업도 하지 않은 상태
    WRITEAPPROVED(R.string.bookstatus_writeapproved),  // 저자가 업로드한 이미지/글이 업체가 정한 규격과 일치하는 상태
    CONTRACTREQUESTED(R.string.bookstatus_contractrequested),   //저자-출판하기 선택 화면에서 리턴
    WRITECOMPLETED(R.string.bookstatus_writecompleted),  //작업자-글쓰기 완료 (저작권 승인 요청 전. 관리자가 처리한 것 아님)
    MADE(R.string.bookstatus_made),   //작업자-책 제작 완료
    BETAREVIEWREQUESTED(R.string.bookstatus_betareviewrequested),   //저자-BetaReview 요청
    BETAREVIEW(R.string.bookstatus_betareview),   //관리자-BetaReview
    PUBLISHED(R.string.bookstatus_published),  //관리자-출판 정보를 보내주고 저작권 요청을 승인한 후의 상태
    ONSALE(R.string.bookstatus_onsale), //판매중
    LOCKED(R.string.bookstatus_locked), //다수 고객에 의해 판매 금지된 상태
    PREPAREPUBLISH(R.string.bookstatus_preparepublish)   //저자-output 완료
}
