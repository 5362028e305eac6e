package com.zennolix.doy.model2

/*Notification.messageType
    DAYTEMPLATE;일기주제
    DAYPOST; 일기장 미달성
    DAYBOOK; 일기장 달성
    SHIPPED; 배송 출발
    COUPONFIRED; 쿠폰소멸
    FREE; 툴바에 표시
    */
enum class DoyPushMessageType {
    /**
     * Names are matched against Notification.messageType text, so renaming a constant breaks that
     * match.
     */
    DAYTEMPLATE,
    DAYPOST,
    DAYBOOK,
    SHIPPED,
    COUPONFIRED,
    FREE
}
